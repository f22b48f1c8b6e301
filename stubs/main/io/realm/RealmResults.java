// Stand-in for Realm's io.realm.RealmResults: the rows a query matched, read as proxies.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /**
     * The matched keys are fixed when the query runs, so rows added later never show up, unlike
     * Realm's results, which update after commits.
     */
    private final List<Long> keys;

    RealmResults(Realm realm, Class<E> clazz, List<Long> keys) {
        this.realm = realm;
        this.clazz = clazz;
        this.keys = keys;
    }

    @Override
    public E get(int index) {
        return realm.get(clazz, keys.get(index));
    }

    @Override
    public int size() {
        keys.removeIf(key -> !realm.schema.getTable(clazz).isValid(key));
        return keys.size();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, keys);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkInTransaction();
        boolean any = !isEmpty();
        for (Long key : keys) realm.schema.getTable(clazz).removeRow(key);
        keys.clear();
        return any;
    }
}
