/*
 * Makes roPluginMetadata objects live in a Realm database: a static block declares a table schema
 * named "roPluginMetadata" with two string properties, "type" and "value", and instances read and
 * write those fields through a row held in their ProxyState. a() must run before any accessor,
 * because it fills a and b from the current thread's object context; the constructor already
 * dereferences b. The static methods move data between plain objects and rows: c copies one object
 * in through an OsObjectBuilder, d makes a detached copy with depth tracking, and e, f and g
 * insert rows directly. equals and hashCode identify a proxy by its realm's c.c string, table name
 * and object key.
 */
package io.realm;

import com.galraro.data.realm.model.roPluginMetadata;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


public final class M0_2 extends roPluginMetadata
        implements RealmObjectProxy {

    /**
     * Built once in the static block and shared by every instance; it lists the persisted type and
     * value properties and no computed ones.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * a.e is the column read and written for type and a.f the column for value, throughout the
     * accessors and equally in the static copy methods' column info.
     */
    public L0_2 a;
    /**
     * Stays null until a() runs; every accessor, equals and hashCode dereference it.
     */
    public ProxyState b;

    static {
        // Schema of "roPluginMetadata": two required string columns, no computed properties
        long[] computedProperties = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;
        // Both properties are created with the same arguments apart from their names.
        long[] persistedProperties = {
                Property.nativeCreatePersistedProperty("type", "", Property.a(stringType, true), false, false),
                Property.nativeCreatePersistedProperty("value", "", Property.a(stringType, true), false, false)};
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("roPluginMetadata");
        OsObjectSchemaInfo.a(schemaInfo.a, persistedProperties, computedProperties);
        c = schemaInfo;
    }

    /**
     * Ends the construction phase that the setters test through b.underConstruction; since b is
     * dereferenced here, a() must already have filled it.
     */
    public M0_2() {
        b.setConstructionFinished();
    }

    @Override
    public final void a() {
        // Returning early keeps a second call from replacing the proxy state and column info
        // already attached.
        if (b != null) {
            return;
        }
        // In c, the proxy is constructed between objectContext.b(realm, row, ...) and
        // objectContext.a(), and these reads happen in that window, so they pick up the realm and
        // row set for the new object.
        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        a = (L0_2) context.c;
        b = new ProxyState(this);
        b.realm = context.a;
        b.row = context.b;
        b.acceptDefaultValue = context.d;
        b.excludeFields = context.e;
    }

    @Override
    public final ProxyState b() {
        return b;
    }

    @Override
    public final String realmGet$type() {
        ((BaseRealm) b.realm).c();
        // Calls c() on the realm before reading the string at column a.e of this proxy's row.
        return ((Row) b.row).getString(a.e);
    }

    @Override
    public final void realmSet$type(String value) {
        // While under construction, a false acceptDefaultValue drops the value without any null
        // check; otherwise the value is written through the table with the row's object key. After
        // construction, null is rejected before setString.
        if (b.underConstruction) {
            // default value of the field is used
            if (!b.acceptDefaultValue) {
                return;
            }
            final Row row = (Row) b.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            row.getTable().C(a.e, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            // Check for null and throw exception
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            }
            ((Row) b.row).setString(a.e, value);
        }
    }

    @Override
    public final String realmGet$value() {
        ((BaseRealm) b.realm).c();
        // Same read path as realmGet$type, on column a.f.
        return ((Row) b.row).getString(a.f);
    }

    @Override
    public final void realmSet$value(String value) {
        // Mirrors realmSet$type on column a.f, including the construction branch that silently
        // ignores even null when acceptDefaultValue is false.
        if (b.underConstruction) {
            // default value of the field is used
            if (!b.acceptDefaultValue) {
                return;
            }
            final Row row = (Row) b.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            row.getTable().C(a.f, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            // Check for null and throw exception
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'value' to null.");
            }
            ((Row) b.row).setString(a.f, value);
        }
    }

    /**
     * Returns the managed copy of object in realm, creating a row only when needed; cache maps
     * each source object to its copy, so repeated references within one call share one row.
     */
    public static roPluginMetadata c(Realm realm, L0_2 columnInfo,
                                     roPluginMetadata object, HashMap cache,
                                     Set flags) {
        // Frozen objects and plain unmanaged objects skip these checks and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.b().realm != null) {
                final BaseRealm otherRealm = (BaseRealm) proxy.b().realm;
                // A managed object is rejected when its realm's b differs from this realm's b; one
                // whose realm has the same c.c string is returned unchanged, and any other is
                // copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContextHolder = BaseRealm.j_2;
        BaseRealm.RealmObjectContext currentContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roPluginMetadata) cachedRealmObject;
        }
        RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
        if (cachedCopy != null) {
            return (roPluginMetadata) cachedCopy;
        }

        RealmSchema schema = realm.v;
        Table table = schema.g(roPluginMetadata.class);
        // flags is handed straight to the builder, which receives both field values before the row
        // is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.D(columnInfo.e, object.realmGet$type());
        builder.D(columnInfo.f, object.realmGet$value());

        UncheckedRow row = builder.E();
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
        ColumnInfo rowColumnInfo = schema.d(roPluginMetadata.class);
        List excludeFields = Collections.EMPTY_LIST;
        // The proxy constructed next picks up this row and column info through the thread's object
        // context, which is then cleared by objectContext.a().
        objectContext.b(realm, row, rowColumnInfo, false);
        M0_2 realmObject = new M0_2();
        objectContext.a();
        cache.put(object, realmObject);
        return realmObject;
    }

    /**
     * Returns null for a null input. cache records the depth at which each copy was made: a copy
     * first made at depth 2 is returned unchanged when revisited at depth 3, but when revisited at
     * depth 1 the same object is kept, its recorded depth drops to 1, and its fields are refilled.
     */
    public static roPluginMetadata d(roPluginMetadata realmObject, int currentDepth, HashMap cache) {
        if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
            roPluginMetadata unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new roPluginMetadata();
                cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else {
                int minDepth = cachedObject.a;
                RealmObject cachedCopy = cachedObject.b;
                // Reuse the cached copy when it was made at the same or a shallower depth
                if (currentDepth >= minDepth) {
                    return (roPluginMetadata) cachedCopy;
                }
                unmanagedObject = (roPluginMetadata) cachedCopy;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmObject).b().realm;
            unmanagedObject.realmSet$type(realmObject.realmGet$type());
            unmanagedObject.realmSet$value(realmObject.realmGet$value());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Returns the existing key for a non-frozen object already managed by a realm with the same
     * c.c string; otherwise creates a row, caches its key, and writes only the non-null fields,
     * leaving null ones as the new row has them.
     */
    public static long e(Realm realm, roPluginMetadata object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roPluginMetadata.class);
        long tableNativePtr = table.a;
        L0_2 columnInfo = (L0_2) realm.v.d(roPluginMetadata.class);
        long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        String typeValue = object.realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, typeValue, false);
        }
        String valueValue = object.realmGet$value();
        if (valueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objectKey, valueValue, false);
        }
        return objectKey;
    }

    /**
     * Like e, but a null field is written explicitly as null instead of being skipped; unlike g,
     * cache is not consulted before creating the row.
     */
    public static long f(Realm realm, roPluginMetadata object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roPluginMetadata.class);
        long tableNativePtr = table.a;
        L0_2 columnInfo = (L0_2) realm.v.d(roPluginMetadata.class);
        long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        String typeValue = object.realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, objectKey, false);
        }
        String valueValue = object.realmGet$value();
        if (valueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objectKey, valueValue, false);
            return objectKey;
        }
        Table.nativeSetNull(tableNativePtr, columnInfo.f, objectKey, false);
        return objectKey;
    }

    /**
     * Table and column info are looked up once for the whole batch; an object already in cache is
     * skipped, and a same-realm managed object is cached under its existing key with no new row.
     */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roPluginMetadata.class);
        long tableNativePtr = table.a;
        L0_2 columnInfo = (L0_2) realm.v.d(roPluginMetadata.class);
        while (objects.hasNext()) {
            roPluginMetadata object = (roPluginMetadata) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                    cache.put(object, ((Row) proxy.b().row).getObjectKey());
                    continue;
                }
            }
            long objectKey = OsObject.createRow(table);
            cache.put(object, objectKey);
            String typeValue = object.realmGet$type();
            if (typeValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, objectKey, typeValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, objectKey, false);
            }
            String valueValue = object.realmGet$value();
            if (valueValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, objectKey, valueValue, false);
                // Skips the null write below once a value has been stored.
                continue;
            }
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objectKey, false);
        }
    }

    @Override
    public final String toString() {
        // Invalid objects are reported without reading the row; otherwise the output looks like
        // roPluginMetadata = proxy[{type:a},{value:b}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roPluginMetadata = proxy[");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",{");
        stringBuilder.append("value:");
        stringBuilder.append(realmGet$value());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        M0_2 aRoPluginMetadata = (M0_2) o;

        final BaseRealm otherRealm = (BaseRealm) b.realm;
        final BaseRealm thisRealm = (BaseRealm) aRoPluginMetadata.b.realm;
        String path = otherRealm.c.c;
        String otherPath = thisRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (otherRealm.D() != thisRealm.D()) return false;
        if (!otherRealm.e.getVersionID().equals(thisRealm.e.getVersionID())) return false;

        String tableName = ((Row) b.row).getTable().n();
        String otherTableName = ((Row) aRoPluginMetadata.b.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (((Row) b.row).getObjectKey() != ((Row) aRoPluginMetadata.b.row).getObjectKey()) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        final String realmName = ((BaseRealm) b.realm).c.c;
        final String tableName = ((Row) b.row).getTable().n();
        final long rowIndex = ((Row) b.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
