// Stand-in for Realm's io.realm.internal.objectstore.OsObjectBuilder: gathers column values, then
// writes them to a new row or to the existing row with the same primary key. The one-letter names
// are the obfuscated ones that the project's io/realm code calls.
package io.realm.internal.objectstore;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The flags are ignored here, while Realm's builder reads them, for instance to skip setting
     * fields whose value is unchanged.
     */
    public OsObjectBuilder(Table table, Set flags) {
        this.table = table;
    }

    private void put(long columnKey, Object value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Number value) { put(columnKey, value == null ? null : value.longValue()); }
    public void addString(long columnKey, String value) { put(columnKey, value); }
    public void addBoolean(long columnKey, Boolean value) { put(columnKey, value); }
    public void addFloat(long columnKey, Float value) { put(columnKey, value); }
    public void addDouble(long columnKey, Double value) { put(columnKey, value); }
    public void addDate(long columnKey, Date value) { put(columnKey, value); }
    public void addNull(long columnKey) { put(columnKey, null); }

    public void addObject(long columnKey, RealmModel value) {
        put(columnKey, value == null ? null : ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    public void addObjectList(long columnKey, RealmList<?> list) {
        List<Object> keys = new ArrayList<>();
        for (Object item : list) keys.add(((RealmObjectProxy) item).realmGet$proxyState().row.getObjectKey());
        put(columnKey, keys);
    }

    public void addIntegerList(long columnKey, RealmList<? extends Number> list) {
        List<Object> items = new ArrayList<>();
        if (list != null) for (Number n : list) items.add(n == null ? null : n.longValue());
        put(columnKey, items);
    }

    public void addStringList(long columnKey, RealmList<String> list) {
        put(columnKey, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    /** Writes the values to a new row, keyed by the primary key column when the model has one. */
    public UncheckedRow createNewObject() {
        OsObjectSchemaInfo.Property key = primaryKey();
        long objectKey = key == null ? OsObject.createRow(table)
                : OsObject.createRowWithPrimaryKey(table, table.getColumnKey(key.name), values.get(table.getColumnKey(key.name)));
        write(objectKey);
        return table.getUncheckedRow(objectKey);
    }

    /** Writes the values to the row that holds the same primary key, creating it when none does. */
    public void updateExistingTopLevelObject() {
        OsObjectSchemaInfo.Property key = primaryKey();
        long column = table.getColumnKey(key.name);
        long objectKey = table.findFirst(column, values.get(column));
        if (objectKey == -1L) objectKey = OsObject.createRowWithPrimaryKey(table, column, values.get(column));
        write(objectKey);
    }

    private OsObjectSchemaInfo.Property primaryKey() {
        return schemaOf(table).getPrimaryKeyProperty();
    }

    private static OsObjectSchemaInfo schemaOf(Table table) {
        return table.schema();
    }

    private void write(long objectKey) {
        for (Map.Entry<Long, Object> value : values.entrySet()) table.set(value.getKey(), objectKey, value.getValue());
    }

    // Obfuscated names under which the project's io/realm code calls the members above.
    public void e(long columnKey, Number value) { addInteger(columnKey, value); }
    public void h(long columnKey, Number value) { addInteger(columnKey, value); }
    public void D(long columnKey, String value) { addString(columnKey, value); }
    public void b(long columnKey, Boolean value) { addBoolean(columnKey, value); }
    public void C(long columnKey, RealmList<?> list) { addObjectList(columnKey, list); }
    public void w(long columnKey, RealmList<?> list) {
        List<Object> items = new ArrayList<>();
        if (list != null) for (Object item : list) items.add(item instanceof Number && !(item instanceof Double || item instanceof Float) ? (Object) ((Number) item).longValue() : item);
        put(columnKey, items);
    }
    public void B(long columnKey, RealmModel value) { addObject(columnKey, value); }
    public void A(long columnKey) { addNull(columnKey); }
    public void c(long columnKey, Date value) { addDate(columnKey, value); }
    public void updateExistingObject() { updateExistingTopLevelObject(); }
    public UncheckedRow E() { return createNewObject(); }
    public void F() { updateExistingTopLevelObject(); }
}
