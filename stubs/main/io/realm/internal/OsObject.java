// Stand-in for Realm's io.realm.internal.OsObject: creates rows in a Table.
package io.realm.internal;

public final class OsObject {
    private OsObject() {
    }

    public static UncheckedRow create(Table table) {
        return table.getUncheckedRow(table.newRow());
    }

    public static long createRow(Table table) {
        return table.newRow();
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumn, Object primaryKeyValue) {
        Object key = primaryKeyValue instanceof Number ? (Object) ((Number) primaryKeyValue).longValue() : primaryKeyValue;
        return table.createRowWithPrimaryKey(primaryKeyColumn, key);
    }

    public static UncheckedRow createWithPrimaryKey(Table table, Object primaryKeyValue) {
        OsObjectSchemaInfo.Property key = table.schema.getPrimaryKeyProperty();
        return table.getUncheckedRow(createRowWithPrimaryKey(table, table.getColumnKey(key.name), primaryKeyValue));
    }
}
