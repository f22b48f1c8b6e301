// Stand-in for Realm's io.realm.internal.Table: one model's rows, held in memory instead of in Realm's
// native engine (which can't load under Robolectric). The static native* members take the handle in
// field a, as the generated proxies call them; obfuscated aliases (p, D, y, A, C, n) are the names
// that the project's io/realm code calls. A migration edits the columns through RealmObjectSchema.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Table {
    private static final List<Table> HANDLES = new ArrayList<>();

    /** Native handle: the index of this table in HANDLES. */
    public final long a;
    final String name;
    final OsObjectSchemaInfo schema;
    final LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextKey;

    public Table(String name, OsObjectSchemaInfo schema) {
        this.name = name;
        this.schema = schema;
        synchronized (HANDLES) {
            a = HANDLES.size();
            HANDLES.add(this);
        }
    }

    public static Table of(long handle) {
        synchronized (HANDLES) {
            return HANDLES.get((int) handle);
        }
    }

    public String getName() {
        return name;
    }

    public String n() {
        return name;
    }

    public OsObjectSchemaInfo schema() {
        return schema;
    }

    public long getNativePtr() {
        return a;
    }

    public long getColumnKey(String columnName) {
        return schema.indexOf(columnName);
    }

    public String getColumnName(long columnKey) {
        return schema.properties.get((int) columnKey).name;
    }

    public RealmFieldType getColumnType(long columnKey) {
        return schema.properties.get((int) columnKey).type;
    }

    public long size() {
        return rows.size();
    }

    public List<Long> keys() {
        return new ArrayList<>(rows.keySet());
    }

    /** Adds an empty row holding each column's default value and returns its key. */
    long newRow() {
        long key = nextKey++;
        Object[] cells = new Object[schema.properties.size()];
        for (int i = 0; i < cells.length; i++) {
            OsObjectSchemaInfo.Property property = schema.properties.get(i);
            cells[i] = initialValue(property);
        }
        rows.put(key, cells);
        return key;
    }

    private static Object initialValue(OsObjectSchemaInfo.Property property) {
        return property.type.isList() ? new ArrayList<>() : property.required ? defaultValue(property.type) : null;
    }

    /** Adds a column (a migration's new field) that holds its default value in every row. */
    public void addColumn(OsObjectSchemaInfo.Property property) {
        schema.properties.add(property);
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            Object[] cells = Arrays.copyOf(row.getValue(), schema.properties.size());
            cells[cells.length - 1] = initialValue(property);
            row.setValue(cells);
        }
    }

    /** Drops a column and the values that its rows held in it. */
    public void removeColumn(long columnKey) {
        schema.properties.remove((int) columnKey);
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            List<Object> cells = new ArrayList<>(Arrays.asList(row.getValue()));
            cells.remove((int) columnKey);
            row.setValue(cells.toArray());
        }
    }

    /**
     * This table's rows, with the same keys, under name and with the columns of info: each value is
     * carried over by column name, and a new column or a null in a required one takes the default.
     */
    public Table copyAs(String name, OsObjectSchemaInfo info) {
        Table copy = new Table(name, info);
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            Object[] cells = new Object[info.properties.size()];
            for (int i = 0; i < cells.length; i++) {
                OsObjectSchemaInfo.Property property = info.properties.get(i);
                int from = schema.indexOf(property.name);
                cells[i] = from >= 0 ? row.getValue()[from] : null;
                if (cells[i] == null) cells[i] = initialValue(property);
            }
            copy.rows.put(row.getKey(), cells);
        }
        copy.nextKey = nextKey;
        return copy;
    }

    private static Object defaultValue(RealmFieldType type) {
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return false;
            case STRING: return "";
            case FLOAT: return 0f;
            case DOUBLE: return 0d;
            case DATE: return new Date(0);
            default: return null;
        }
    }

    Object[] cells(long objectKey) {
        Object[] cells = rows.get(objectKey);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells;
    }

    public boolean isValid(long objectKey) {
        return rows.containsKey(objectKey);
    }

    public Object get(long columnKey, long objectKey) {
        return cells(objectKey)[(int) columnKey];
    }

    public void set(long columnKey, long objectKey, Object value) {
        cells(objectKey)[(int) columnKey] = value;
    }

    public void removeRow(long objectKey) {
        rows.remove(objectKey);
        // Links and object lists of every table drop the removed row, as Realm does.
        synchronized (HANDLES) {
            for (Table table : HANDLES) {
                for (int c = 0; c < table.schema.properties.size(); c++) {
                    OsObjectSchemaInfo.Property property = table.schema.properties.get(c);
                    if (!name.equals(property.linkedClassName)) continue;
                    for (Object[] cells : table.rows.values()) {
                        if (property.type == RealmFieldType.OBJECT && Long.valueOf(objectKey).equals(cells[c])) cells[c] = null;
                        if (property.type == RealmFieldType.LIST) ((List<?>) cells[c]).removeIf(k -> Long.valueOf(objectKey).equals(k));
                    }
                }
            }
        }
    }

    public void clear() {
        for (Long key : keys()) removeRow(key);
    }

    /** Key of the first row whose column equals value, or -1. */
    public long findFirst(long columnKey, Object value) {
        for (Map.Entry<Long, Object[]> row : rows.entrySet()) {
            Object cell = row.getValue()[(int) columnKey];
            if (cell == null ? value == null : cell.equals(value)) return row.getKey();
        }
        return -1L;
    }

    public long createRowWithPrimaryKey(long columnKey, Object value) {
        if (findFirst(columnKey, value) != -1L) D(value);
        long key = newRow();
        set(columnKey, key, value);
        return key;
    }

    public UncheckedRow getUncheckedRow(long objectKey) {
        return new UncheckedRow(this, objectKey);
    }

    public UncheckedRow p(long objectKey) {
        return getUncheckedRow(objectKey);
    }

    /** Realm's check that the table may be written; these tables always may. */
    public void d() {
    }

    public String getClassName() {
        return name;
    }

    public void z(long columnKey, long objectKey, Date value) {
        set(columnKey, objectKey, value);
    }

    /** Throws Realm's duplicate primary key error. */
    public static void D(Object value) {
        throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
    }

    public void y(long columnKey, long objectKey, boolean value) {
        set(columnKey, objectKey, value);
    }

    public void A(long columnKey, long objectKey, long value) {
        set(columnKey, objectKey, value);
    }

    public void B(long columnKey, long objectKey) {
        set(columnKey, objectKey, null);
    }

    public void C(long columnKey, long objectKey, String value) {
        set(columnKey, objectKey, value);
    }

    public static long nativeFindFirstInt(long handle, long columnKey, long value) {
        return of(handle).findFirst(columnKey, value);
    }

    public static long nativeFindFirstString(long handle, long columnKey, String value) {
        return of(handle).findFirst(columnKey, value);
    }

    public static void nativeSetLong(long handle, long columnKey, long objectKey, long value, boolean isDefault) {
        of(handle).set(columnKey, objectKey, value);
    }

    public static void nativeSetString(long handle, long columnKey, long objectKey, String value, boolean isDefault) {
        of(handle).set(columnKey, objectKey, value);
    }

    public static void nativeSetBoolean(long handle, long columnKey, long objectKey, boolean value, boolean isDefault) {
        of(handle).set(columnKey, objectKey, value);
    }

    public static void nativeSetDouble(long handle, long columnKey, long objectKey, double value, boolean isDefault) {
        of(handle).set(columnKey, objectKey, value);
    }

    public static void nativeSetFloat(long handle, long columnKey, long objectKey, float value, boolean isDefault) {
        of(handle).set(columnKey, objectKey, value);
    }

    public static void nativeSetTimestamp(long handle, long columnKey, long objectKey, long millis, boolean isDefault) {
        of(handle).set(columnKey, objectKey, new Date(millis));
    }

    public static void nativeSetLink(long handle, long columnKey, long objectKey, long targetKey, boolean isDefault) {
        of(handle).set(columnKey, objectKey, targetKey);
    }

    public static void nativeNullifyLink(long handle, long columnKey, long objectKey) {
        of(handle).set(columnKey, objectKey, null);
    }

    public static void nativeSetNull(long handle, long columnKey, long objectKey, boolean isDefault) {
        of(handle).set(columnKey, objectKey, null);
    }
}
