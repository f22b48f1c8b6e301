// Stand-in for Realm's io.realm.RealmSchema: the tables of a Realm file and each model's column
// info, made from the expected schemas that the project's mediator hands out; get, create and rename
// are the class edits that a migration (io.realm.AppRealmMigration) makes through DynamicRealm.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    /** The contents of one Realm file: a table for each model and the file's schema version. */
    static final class Store {
        private static final Map<OsSharedRealm, Store> BY_SHARED_REALM = new java.util.WeakHashMap<>();

        final OsSharedRealm sharedRealm = new OsSharedRealm();
        final Map<String, Table> tables = new LinkedHashMap<>();
        final OsSchemaInfo schemaInfo;
        long schemaVersion;

        Store(RealmProxyMediator mediator, long schemaVersion) {
            this.schemaVersion = schemaVersion;
            java.util.List<OsObjectSchemaInfo> infos = new java.util.ArrayList<>(mediator.getExpectedObjectSchemaInfoMap().values());
            schemaInfo = new OsSchemaInfo(infos);
            for (OsObjectSchemaInfo info : infos) tables.put(info.getClassName(), new Table(info.getClassName(), copyOf(info.getClassName(), info)));
            synchronized (BY_SHARED_REALM) {
                BY_SHARED_REALM.put(sharedRealm, this);
            }
        }

        static Store of(OsSharedRealm sharedRealm) {
            synchronized (BY_SHARED_REALM) {
                return BY_SHARED_REALM.get(sharedRealm);
            }
        }

        /** Each table keeps its own column list, which a migration may change. */
        static OsObjectSchemaInfo copyOf(String className, OsObjectSchemaInfo info) {
            OsObjectSchemaInfo copy = new OsObjectSchemaInfo(className);
            copy.properties.addAll(info.properties);
            return copy;
        }

        /**
         * After a migration, as Realm's schema check does: each model gets its table with the
         * columns its proxy expects, keeping the values of the columns that the migration left by
         * the same name; classes and fields that no model has any more are dropped.
         */
        void conformToModels() {
            Map<String, Table> conformed = new LinkedHashMap<>();
            for (OsObjectSchemaInfo info : schemaInfo.all()) {
                String name = info.getClassName();
                Table table = tables.get(name);
                conformed.put(name, table == null ? new Table(name, copyOf(name, info)) : table.copyAs(name, copyOf(name, info)));
            }
            tables.clear();
            tables.putAll(conformed);
        }
    }

    private final BaseRealm realm;
    private final Store store;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    private final DynamicRealm dynamicRealm;

    RealmSchema(BaseRealm realm, Store store) {
        this(realm, store, null);
    }

    RealmSchema(BaseRealm realm, Store store, DynamicRealm dynamicRealm) {
        this.realm = realm;
        this.store = store;
        this.dynamicRealm = dynamicRealm;
    }

    DynamicRealm dynamicRealm() {
        return dynamicRealm;
    }

    private RealmProxyMediator mediator() {
        return realm.configuration.getSchemaMediator();
    }

    public Table getTable(String className) {
        Table table = store.tables.get(className);
        if (table == null) throw new IllegalArgumentException("The class " + className + " doesn't exist in this Realm.");
        return table;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return getTable(mediator().getSimpleClassName(clazz));
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> modelClass = RealmProxyMediator.modelClassOf(clazz);
        ColumnInfo info = columnInfos.get(modelClass);
        if (info == null) {
            info = mediator().createColumnInfo(modelClass, store.schemaInfo);
            columnInfos.put(modelClass, info);
        }
        return info;
    }

    /** The obfuscated name of getTable. */
    public final Table g(Class<? extends RealmModel> clazz) {
        return getTable(clazz);
    }

    /** The obfuscated name of getColumnInfo. */
    public final ColumnInfo d(Class<? extends RealmModel> clazz) {
        return getColumnInfo(clazz);
    }

    public boolean contains(String className) {
        return store.tables.containsKey(className);
    }

    /** The schema of a class in this Realm, or null when there is none. */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(this, className) : null;
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        store.tables.put(className, new Table(className, new OsObjectSchemaInfo(className)));
        return new RealmObjectSchema(this, className);
    }

    /** Renames a class; its rows stay, and the fields of other classes that link to it follow it. */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        if (!contains(oldClassName)) throw new IllegalArgumentException("Cannot rename class because it doesn't exist in this Realm: " + oldClassName);
        if (contains(newClassName)) throw new IllegalArgumentException(oldClassName + " cannot be renamed because the new class already exists: " + newClassName);
        Map<String, Table> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, Table> entry : store.tables.entrySet()) {
            Table table = entry.getValue();
            java.util.List<OsObjectSchemaInfo.Property> properties = table.schema().properties;
            for (int i = 0; i < properties.size(); i++) {
                OsObjectSchemaInfo.Property p = properties.get(i);
                if (oldClassName.equals(p.linkedClassName)) {
                    properties.set(i, new OsObjectSchemaInfo.Property(p.name, p.type, p.primaryKey, p.required, newClassName));
                }
            }
            boolean isRenamed = entry.getKey().equals(oldClassName);
            String name = isRenamed ? newClassName : entry.getKey();
            renamed.put(name, isRenamed ? table.copyAs(name, Store.copyOf(name, table.schema())) : table);
        }
        store.tables.clear();
        store.tables.putAll(renamed);
        return new RealmObjectSchema(this, newClassName);
    }
}
