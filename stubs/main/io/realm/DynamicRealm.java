// Stand-in for Realm's io.realm.DynamicRealm: a Realm file's classes and rows by name, which the
// project's migration (io.realm.AppRealmMigration) opens on the shared realm that it is handed.
package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

/**
 * Looks rows up only by equal Integer or String values; unlike Realm, which rejects an unknown
 * field at equalTo, field names are checked only as findFirst scans rows, so an empty table gives
 * null instead.
 */
public class DynamicRealm {
    /** A query on one class by field values, as the migration looks rows up. */
    public static class Query {
        private final DynamicRealm realm;
        private final String className;
        private final java.util.Map<String, Object> equal = new java.util.LinkedHashMap<>();

        Query(DynamicRealm realm, String className) {
            this.realm = realm;
            this.className = className;
        }

        public Query equalTo(String fieldName, Integer value) {
            equal.put(fieldName, value == null ? null : value.longValue());
            return this;
        }

        public Query equalTo(String fieldName, String value) {
            equal.put(fieldName, value);
            return this;
        }

        public DynamicRealmObject findFirst() {
            Table table = realm.getSchema().getTable(className);
            for (Long key : table.keys()) {
                boolean matches = true;
                for (java.util.Map.Entry<String, Object> condition : equal.entrySet()) {
                    long column = table.getColumnKey(condition.getKey());
                    if (column < 0) throw new IllegalArgumentException("Invalid query: field '" + condition.getKey() + "' not found in class '" + className + "'.");
                    Object cell = table.get(column, key);
                    if (cell == null ? condition.getValue() != null : !cell.equals(condition.getValue())) matches = false;
                }
                if (matches) return new DynamicRealmObject(realm, className, key);
            }
            return null;
        }
    }

    private final RealmSchema schema;

    public DynamicRealm(OsSharedRealm sharedRealm) {
        RealmSchema.Store store = RealmSchema.Store.of(sharedRealm);
        if (store == null) throw new IllegalStateException("This shared realm belongs to no open Realm file.");
        schema = new RealmSchema(null, store, this);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public Query where(String className) {
        return new Query(this, className);
    }
}
