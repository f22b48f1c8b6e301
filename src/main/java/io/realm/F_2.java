/*
 * Wraps one native mixed value together with its type, and turns a native value read from a Realm
 * into a Java wrapper. Factory b reads the native type and picks a subclass for it, handing over
 * the unwrapped Java value, the type, the native value and a fixed int that differs from case to
 * case. Object values are resolved to a model class when the Realm is a typed Realm, and otherwise
 * looked up by table name and row key.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

/**
 * Base of the values that can be stored in mixed fields, wrapping the native mixed value.
 */
public abstract class F_2 {

    /**
     * Type given to the constructor; c reports its typed class.
     */
    public final C_2 b;
    public NativeRealmAny a;

    /**
     * Leaves the native value a null until something assigns it.
     */
    public F_2(C_2 type) {
        this.b = type;
    }

    public F_2(C_2 type, NativeRealmAny nativeValue) {
        this.b = type;
        this.a = nativeValue;
    }

    // Factories
    public static F_2 b(BaseRealm realm, NativeRealmAny nativeRealmAny) {
        // The type read here alone picks the branch; any type not listed reaches the default and
        // throws ClassCastException.
        C_2 type =  nativeRealmAny.getType();

        switch (type) {
            case NULL:
                return new u_2(type, nativeRealmAny);
            case INTEGER:
                return new r_2(nativeRealmAny.asLong(), type, nativeRealmAny, 0);
            case BOOLEAN:
                return new g(nativeRealmAny.asBoolean(), type, nativeRealmAny, 1);
            case STRING:
                return new g(nativeRealmAny.asString(), type, nativeRealmAny, 4);
            case BINARY:
                return new g(nativeRealmAny.asBinary(), type, nativeRealmAny, 0);
            case DATE:
                return new r_2(nativeRealmAny.asDate(), type, nativeRealmAny, 1);
            case FLOAT:
                return new g(nativeRealmAny.asFloat(), type, nativeRealmAny, 3);
            case DOUBLE:
                return new r_2(nativeRealmAny.asDouble(), type, nativeRealmAny, 2);
            case DECIMAL128:
                return new g(nativeRealmAny.asDecimal128(), type, nativeRealmAny, 2);
            case OBJECT_ID:
                return new r_2(nativeRealmAny.asObjectId(), type, nativeRealmAny, 3);
            case UUID:
                return new r_2(nativeRealmAny.asUUID(), type, nativeRealmAny, 4);
            case OBJECT:
                // Only a typed Realm tries the model-class path; a RealmException from it drops to
                // the table-name lookup below instead of failing.
                if (realm instanceof Realm) {
                    try {
                        // Try to resolve the model class first
                        Class clazz = nativeRealmAny.getModelClass(realm.e, realm.c.g);
                        return new U_2(realm, nativeRealmAny, clazz);
                    } catch (RealmException e) {
                        // Fall back to the lookup by table name and row key below
                    }
                }
                // Then fallback to the table name and row key
                String modelName = Table.h(nativeRealmAny.getRealmModelTableName(realm.e));
                m_2 obj = realm.A(m_2.class, modelName, nativeRealmAny.getRealmModelRowKey());
                return new j(obj);
            default:
                throw new ClassCastException("Couldn't cast to " + type);
        }
    }

    public abstract NativeRealmAny a();

    public Class c() {
        return b.getTypedClass();
    }

    public abstract Object d(Class clazz);
}
