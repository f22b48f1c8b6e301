// Stand-in for Realm's io.realm.internal.ColumnInfo: a model's column keys by field name; the
// generated *ColumnInfo subclasses keep each key in a field.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {
    private final Map<String, Long> columnKeys = new HashMap<>();
    private final boolean mutable;

    protected ColumnInfo(int mapSize) {
        this(mapSize, true);
    }

    protected ColumnInfo(int mapSize, boolean mutable) {
        this.mutable = mutable;
    }

    /** Looks javaName's column up in objectSchemaInfo and returns its key (-1 when absent). */
    public final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long key = objectSchemaInfo.indexOf(columnName);
        columnKeys.put(javaName, key);
        return key;
    }

    public long getColumnKey(String javaName) {
        Long key = columnKeys.get(javaName);
        return key == null ? -1 : key;
    }

    public boolean isMutable() {
        return mutable;
    }

    /** Copies every column key from src to dst; a subclass implements this or b, its other name. */
    public void copy(ColumnInfo src, ColumnInfo dst) {
        b(src, dst);
    }

    public void b(ColumnInfo src, ColumnInfo dst) {
        copy(src, dst);
    }
}
