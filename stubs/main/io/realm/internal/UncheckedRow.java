// Stand-in for Realm's io.realm.internal.UncheckedRow: a view of one in-memory row of a Table.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

public class UncheckedRow implements Row, z_2 {
    final Table table;
    final long objectKey;

    public UncheckedRow(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    @Override public long getObjectKey() { return objectKey; }
    @Override public Table getTable() { return table; }
    @Override public boolean isValid() { return table.isValid(objectKey); }
    private Object get(long columnKey) { return table.get(columnKey, objectKey); }
    @Override public long getLong(long columnKey) { Object v = get(columnKey); return v == null ? 0 : ((Number) v).longValue(); }
    @Override public boolean getBoolean(long columnKey) { return Boolean.TRUE.equals(get(columnKey)); }
    @Override public float getFloat(long columnKey) { Object v = get(columnKey); return v == null ? 0 : ((Number) v).floatValue(); }
    @Override public double getDouble(long columnKey) { Object v = get(columnKey); return v == null ? 0 : ((Number) v).doubleValue(); }
    @Override public String getString(long columnKey) { return (String) get(columnKey); }
    @Override public Date getDate(long columnKey) { return (Date) get(columnKey); }
    @Override public boolean isNull(long columnKey) { return get(columnKey) == null; }
    @Override public boolean isNullLink(long columnKey) { return get(columnKey) == null; }
    @Override public long getLink(long columnKey) { return (Long) get(columnKey); }
    @Override public OsList getModelList(long columnKey) { return new OsList(this, columnKey); }
    @Override public OsList getValueList(long columnKey, RealmFieldType type) { return new OsList(this, columnKey); }
    /**
     * Writes straight into the in-memory table with no immutability check, unlike Realm's
     * UncheckedRow, whose setters first check that the table may be written.
     */
    @Override public void setLong(long columnKey, long value) { table.set(columnKey, objectKey, value); }
    @Override public void setBoolean(long columnKey, boolean value) { table.set(columnKey, objectKey, value); }
    @Override public void setFloat(long columnKey, float value) { table.set(columnKey, objectKey, value); }
    @Override public void setDouble(long columnKey, double value) { table.set(columnKey, objectKey, value); }
    @Override public void setString(long columnKey, String value) { table.set(columnKey, objectKey, value); }
    @Override public void setDate(long columnKey, Date value) { table.set(columnKey, objectKey, value); }
    @Override public void setLink(long columnKey, long value) { table.set(columnKey, objectKey, value); }
    @Override public void setNull(long columnKey) { table.set(columnKey, objectKey, null); }
    @Override public void nullifyLink(long columnKey) { table.set(columnKey, objectKey, null); }
}
