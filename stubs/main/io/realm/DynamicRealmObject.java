// Stand-in for Realm's io.realm.DynamicRealmObject: one row of a class, read and written by field
// name, as the project's migration does in its transforms.
package io.realm;

import io.realm.internal.Table;

/**
 * Reads and writes one row by field name; unlike Realm, which throws outside a write transaction,
 * these setters write to the table without checking for one.
 */
public class DynamicRealmObject {
    private final DynamicRealm realm;
    private final String className;
    private final long objectKey;

    DynamicRealmObject(DynamicRealm realm, String className, long objectKey) {
        this.realm = realm;
        this.className = className;
        this.objectKey = objectKey;
    }

    public DynamicRealm getDynamicRealm() {
        return realm;
    }

    private Table table() {
        return realm.getSchema().getTable(className);
    }

    private long column(String fieldName) {
        long column = table().getColumnKey(fieldName);
        if (column < 0) throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        return column;
    }

    private Object get(String fieldName) {
        return table().get(column(fieldName), objectKey);
    }

    private void set(String fieldName, Object value) {
        table().set(column(fieldName), objectKey, value);
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) get(fieldName)).intValue();
    }

    public long getLong(String fieldName) {
        return ((Number) get(fieldName)).longValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) get(fieldName);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, (long) value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }
}
