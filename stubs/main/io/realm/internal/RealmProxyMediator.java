// Stand-in for Realm's io.realm.internal.RealmProxyMediator: the members through which Realm hands
// each model class to its generated proxy; io.realm.DefaultRealmModuleMediator implements them.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {
    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> modelClass, OsSchemaInfo schemaInfo);

    public abstract String getSimpleClassNameImpl(Class<? extends RealmModel> modelClass);

    public abstract Class<? extends RealmModel> getClazzImpl(String className);

    public abstract boolean hasPrimaryKeyImpl(Class<? extends RealmModel> modelClass);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract <E extends RealmModel> E newInstance(Class<E> modelClass, io.realm.BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue);

    /**
     * Takes a raw HashMap and Set, where Realm's own mediator takes a typed cache map and a set of
     * import flags.
     */
    public abstract RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags);

    public abstract long insert(Realm realm, RealmModel object, HashMap cache);

    public abstract long insertOrUpdate(Realm realm, RealmModel object, HashMap cache);

    public abstract void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects);

    public abstract RealmModel createDetachedCopy(RealmModel realmObject, int maxDepth, HashMap cache);

    public abstract boolean isEmbedded(Class<? extends RealmModel> modelClass);

    public abstract <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, HashMap<RealmModel, RealmObjectProxy> cache);

    public boolean transformerApplied() {
        return false;
    }

    /** The model class of a proxy is its superclass; other classes stand for themselves. */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> modelClassOf(Class<? extends RealmModel> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? (Class<? extends RealmModel>) clazz.getSuperclass() : clazz;
    }

    public String getSimpleClassName(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(modelClassOf(clazz));
    }

    public static RealmException getMissingProxyClassException(Class clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }

    public static IllegalStateException getNotEmbeddedClassException(String className) {
        return new IllegalStateException("This class is not marked embedded: " + className);
    }

    // Obfuscated and renamed forms under which the project's mediator builds the same error.
    public static RealmException f(Class clazz) {
        return getMissingProxyClassException(clazz);
    }

    public static RealmException getMissingClassException(Class clazz) {
        return getMissingProxyClassException(clazz);
    }

    public static RealmException getMissingProxyClassException(String className) {
        return new RealmException("'" + className + "' is not part of the schema for this Realm.");
    }
}
