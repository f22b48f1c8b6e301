// Stand-in for Realm's io.realm.RealmSchema: the tables of a Realm file and each model's column
// info, made from the expected schemas that the project's mediator hands out.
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

public class RealmSchema extends p_2 {
    /** The contents of one Realm file: a table for each model and the file's schema version. */
    static final class Store {
        final OsSharedRealm sharedRealm = new OsSharedRealm();
        final Map<String, Table> tables = new LinkedHashMap<>();
        final OsSchemaInfo schemaInfo;
        long schemaVersion;

        Store(RealmProxyMediator mediator, long schemaVersion) {
            this.schemaVersion = schemaVersion;
            java.util.List<OsObjectSchemaInfo> infos = new java.util.ArrayList<>(mediator.getExpectedObjectSchemaInfoMap().values());
            schemaInfo = new OsSchemaInfo(infos);
            for (OsObjectSchemaInfo info : infos) tables.put(info.getClassName(), new Table(info.getClassName(), info));
        }
    }

    private final BaseRealm realm;
    private final Store store;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(BaseRealm realm, Store store) {
        this.realm = realm;
        this.store = store;
    }

    private RealmProxyMediator mediator() {
        return realm.configuration.getSchemaMediator();
    }

    public Table getTable(String className) {
        Table table = store.tables.get(className);
        if (table == null) throw new IllegalArgumentException("The class " + className + " doesn't exist in this Realm.");
        return table;
    }

    @Override
    public Table getTable(Class<? extends RealmModel> clazz) {
        return getTable(mediator().getSimpleClassName(clazz));
    }

    @Override
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        Class<? extends RealmModel> modelClass = RealmProxyMediator.modelClassOf(clazz);
        ColumnInfo info = columnInfos.get(modelClass);
        if (info == null) {
            info = mediator().createColumnInfo(modelClass, store.schemaInfo);
            columnInfos.put(modelClass, info);
        }
        return info;
    }

    public boolean contains(String className) {
        return store.tables.containsKey(className);
    }
}
