// Stand-in for Realm's io.realm.RealmQuery: filters and sorts the rows of one in-memory table by
// column name, and hands back the matching rows as proxies (through RealmResults). a and e are the
// obfuscated names under which the project calls equalTo and findFirst.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> scope;
    private final List<Predicate<Object[]>> conditions = new ArrayList<>();
    private Comparator<Long> order;
    private long limit = Long.MAX_VALUE;

    RealmQuery(Realm realm, Class<E> clazz, List<Long> scope) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.schema.getTable(clazz);
        this.scope = scope;
    }

    private int column(String fieldName) {
        // Only plain column names resolve in this stub, so a dotted path into a linked object
        // fails here, while Realm follows the link.
        long key = table.getColumnKey(fieldName);
        if (key < 0) throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getName() + "'.");
        return (int) key;
    }

    /** Numbers are compared as stored (long or double), so an Int field matches an Int argument. */
    private static Object normalise(Object value) {
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        Object x = normalise(a), y = normalise(b);
        if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
        if (x instanceof Number && y instanceof Number) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        return ((Comparable) x).compareTo(y);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        int column = column(fieldName);
        conditions.add(cells -> test.test(cells[column]));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return where(fieldName, cell -> compare(cell, value) == 0 && (cell == null) == (value == null));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return equalTo(fieldName, (Object) value); }
    public RealmQuery<E> equalTo(String fieldName, Integer value) { return equalTo(fieldName, (Object) value); }
    public RealmQuery<E> equalTo(String fieldName, Long value) { return equalTo(fieldName, (Object) value); }
    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return equalTo(fieldName, (Object) value); }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return where(fieldName, cell -> compare(cell, value) != 0 || (cell == null) != (value == null));
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        List<Object> list = Arrays.asList(values);
        return where(fieldName, cell -> list.stream().anyMatch(v -> compare(cell, v) == 0));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) { return in(fieldName, (Object[]) values); }
    public RealmQuery<E> in(String fieldName, Long[] values) { return in(fieldName, (Object[]) values); }
    public RealmQuery<E> in(String fieldName, String[] values) { return in(fieldName, (Object[]) values); }

    public RealmQuery<E> greaterThan(String fieldName, long value) { return where(fieldName, cell -> cell != null && compare(cell, value) > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) { return where(fieldName, cell -> cell != null && compare(cell, value) >= 0); }
    public RealmQuery<E> lessThan(String fieldName, long value) { return where(fieldName, cell -> cell != null && compare(cell, value) < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) { return where(fieldName, cell -> cell != null && compare(cell, value) <= 0); }
    public RealmQuery<E> between(String fieldName, long from, long to) { return where(fieldName, cell -> cell != null && compare(cell, from) >= 0 && compare(cell, to) <= 0); }
    public RealmQuery<E> isNull(String fieldName) { return where(fieldName, cell -> cell == null); }
    public RealmQuery<E> isNotNull(String fieldName) { return where(fieldName, cell -> cell != null); }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        int column = column(fieldName);
        Comparator<Long> next = (a, b) -> compare(table.get(column, a), table.get(column, b));
        if (sortOrder == Sort.DESCENDING) next = next.reversed();
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // The stub takes any value, unlike Realm, which throws IllegalArgumentException for a
        // limit below 1; here a negative limit fails later in subList.
        this.limit = limit;
        return this;
    }

    private List<Long> keys() {
        realm.checkIfValid();
        List<Long> keys = new ArrayList<>();
        for (Long key : scope != null ? scope : table.keys()) {
            if (!table.isValid(key)) continue;
            Object[] cells = new Object[table.schema().properties.size()];
            for (int c = 0; c < cells.length; c++) cells[c] = table.get(c, key);
            if (conditions.stream().allMatch(test -> test.test(cells))) keys.add(key);
        }
        if (order != null) keys.sort(order);
        return keys.size() > limit ? new ArrayList<>(keys.subList(0, (int) limit)) : keys;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, keys());
    }

    public RealmResults<E> findAllAsync() {
        // Runs at once on the calling thread in this stub, unlike Realm, which queries in the
        // background and loads the results later.
        return findAll();
    }

    public E findFirst() {
        List<Long> keys = keys();
        return keys.isEmpty() ? null : realm.get(clazz, keys.get(0));
    }

    /** Obfuscated names the project calls: equalTo with the value first, and findFirst. */
    public RealmQuery<E> a(Integer value, String fieldName) { return equalTo(fieldName, value); }

    public E e() { return findFirst(); }

    /** The project's inlined equalTo("productType", value), as it filters stored products by type. */
    public RealmQuery<E> b(String productType) { return equalTo("productType", productType); }

    public long count() {
        return keys().size();
    }
}
