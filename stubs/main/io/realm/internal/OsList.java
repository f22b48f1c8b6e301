// Stand-in for Realm's io.realm.internal.OsList: a list column of one row, kept as a java.util.List
// in the row's cell (object keys for model lists, values for value lists).
package io.realm.internal;

import java.util.List;

public class OsList {
    final UncheckedRow row;
    final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.row = row;
        this.columnKey = columnKey;
    }

    @SuppressWarnings("unchecked")
    public List<Object> values() {
        return (List<Object>) row.table.get(columnKey, row.objectKey);
    }

    /** The table of the linked model, for model lists. */
    public Table getTargetTable(io.realm.BaseRealm realm) {
        String target = row.table.schema.properties.get((int) columnKey).linkedClassName;
        return realm.schema.getTable(target);
    }

    public long size() { return values().size(); }
    public boolean isEmpty() { return values().isEmpty(); }
    public Object getValue(long index) { return values().get((int) index); }
    public void addRow(long objectKey) { values().add(objectKey); }
    public void insertRow(long index, long objectKey) { values().add((int) index, objectKey); }
    public void setRow(long index, long objectKey) { values().set((int) index, objectKey); }
    public void addValue(Object value) { values().add(value); }
    public void insertValue(long index, Object value) { values().add((int) index, value); }
    public void setValue(long index, Object value) { values().set((int) index, value); }
    public void remove(long index) { values().remove((int) index); }
    public void removeAll() { values().clear(); }
    public void addString(String value) { addValue(value); }
    public void move(long from, long to) { values().add((int) to, values().remove((int) from)); }

    // Obfuscated names under which the project's io/realm code calls the members above.
    public void k(long objectKey) { addRow(objectKey); }
    public void U(long index, long objectKey) { insertRow(index, objectKey); }
    public void J() { removeAll(); }
    public void h() { addValue(null); }
    public void g(long value) { addValue(value); }
    public long X() { return size(); }
    public void A(long index, long objectKey) { setRow(index, objectKey); }
}
