// Stand-in for Realm's io.realm.RealmList: a plain list while unmanaged; once managed, a view of a
// row's list column (object keys of a model table, or plain values), as Realm's is.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain list until built over an OsList; unlike Realm, no call here checks that the Realm is
 * still open or used on its own thread.
 */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanaged;
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final OsList osList;

    public RealmList() {
        unmanaged = new ArrayList<>();
        realm = null;
        clazz = null;
        osList = null;
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        unmanaged.addAll(Arrays.asList(objects));
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanaged = null;
        this.realm = realm;
        this.clazz = clazz;
        this.osList = osList;
    }

    public RealmList(BaseRealm realm, OsList osList, Class<E> clazz) {
        this(clazz, osList, realm);
    }

    public boolean m() {
        return isManaged();
    }

    public boolean isManaged() {
        return realm != null;
    }

    public OsList getOsList() {
        return osList;
    }

    private boolean holdsModels() {
        return RealmModel.class.isAssignableFrom(clazz);
    }

    @SuppressWarnings("unchecked")
    private E read(Object stored) {
        if (stored == null) return null;
        if (holdsModels()) return (E) realm.get((Class<? extends RealmModel>) clazz, (Long) stored);
        if (clazz == Integer.class) return (E) Integer.valueOf(((Number) stored).intValue());
        if (clazz == Short.class) return (E) Short.valueOf(((Number) stored).shortValue());
        if (clazz == Byte.class) return (E) Byte.valueOf(((Number) stored).byteValue());
        if (clazz == Float.class) return (E) Float.valueOf(((Number) stored).floatValue());
        return (E) stored;
    }

    /** A model is stored by the key of its row, copying an unmanaged model into the Realm first. */
    @SuppressWarnings("unchecked")
    private Object write(E value) {
        // Realm throws IllegalArgumentException when a null is added to a list of models; here
        // null is stored as an empty cell.
        if (value == null) return null;
        if (holdsModels()) {
            RealmModel model = (RealmModel) value;
            if (!(model instanceof RealmObjectProxy)) model = ((Realm) realm).J(model);
            return ((RealmObjectProxy) model).realmGet$proxyState().row.getObjectKey();
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        return value;
    }

    @Override
    public E get(int index) {
        return isManaged() ? read(osList.getValue(index)) : unmanaged.get(index);
    }

    @Override
    public int size() {
        return isManaged() ? (int) osList.size() : unmanaged.size();
    }

    @Override
    public E set(int index, E element) {
        if (!isManaged()) return unmanaged.set(index, element);
        realm.checkInTransaction();
        E old = get(index);
        osList.setValue(index, write(element));
        return old;
    }

    @Override
    public void add(int index, E element) {
        if (!isManaged()) {
            unmanaged.add(index, element);
            return;
        }
        realm.checkInTransaction();
        osList.insertValue(index, write(element));
    }

    @Override
    public E remove(int index) {
        if (!isManaged()) return unmanaged.remove(index);
        realm.checkInTransaction();
        E old = get(index);
        osList.remove(index);
        return old;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            unmanaged.clear();
            return;
        }
        realm.checkInTransaction();
        osList.removeAll();
    }
}
