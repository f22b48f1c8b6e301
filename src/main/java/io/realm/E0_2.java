package io.realm;

import com.galraro.data.realm.model.roPlay;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Proxy for {@link roPlay} backed by a Realm row. Column keys in columnInfo: e timestamp. There is no primary key, so every copy adds a row.
 */
public final class E0_2 extends roPlay implements RealmObjectProxy {

    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roPlay", 1)
            .addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true)
            .build();

    public D0_2 columnInfo;
    public ProxyState proxyState;

    public E0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (D0_2) context.getColumnInfo();
        proxyState = new ProxyState(this);
        proxyState.realm = context.getRealm();
        proxyState.row = context.getRow();
        proxyState.acceptDefaultValue = context.getAcceptDefaultValue();
        proxyState.excludeFields = context.getExcludedFields();
    }

    @Override
    public final ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final long realmGet$timestamp() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final void realmSet$timestamp(long value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.e, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.e, value);
    }

    /** Binds a new proxy to row through the thread's object context. */
    static E0_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.schema.getColumnInfo(roPlay.class), false);
        try {
            return new E0_2();
        } finally {
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roPlay object) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            if (state.realm != null && state.realm.getPath().equals(realm.getPath())) {
                return state.row.getObjectKey();
            }
        }
        return -1;
    }

    /**
     * Returns the managed counterpart of object: itself when already managed here, the cached copy,
     * or a new row.
     */
    public static roPlay c(Realm realm, D0_2 columnInfo, roPlay object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            if (state.realm != null) {
                if (state.realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (state.realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        RealmObjectProxy cached = (RealmObjectProxy) cache.get(object);
        if (cached != null) {
            return (roPlay) cached;
        }
        Table table = realm.schema.getTable(roPlay.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$timestamp());
        UncheckedRow row = builder.createNewObject();
        E0_2 proxy = newProxy(realm, row);
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roPlay d(roPlay realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roPlay copy;
        if (cacheData == null) {
            copy = new roPlay();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            if (currentDepth >= cacheData.a) {
                return (roPlay) cacheData.b;
            }
            copy = (roPlay) cacheData.b;
            cacheData.a = currentDepth;
        }
        copy.realmSet$timestamp(realmObject.realmGet$timestamp());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roPlay object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roPlay.class);
        long tableHandle = table.getNativePtr();
        D0_2 columnInfo = (D0_2) realm.schema.getColumnInfo(roPlay.class);
        long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.e, objectKey, object.realmGet$timestamp(), false);
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roPlay object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roPlay.class);
        long tableHandle = table.getNativePtr();
        D0_2 columnInfo = (D0_2) realm.schema.getColumnInfo(roPlay.class);
        long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.e, objectKey, object.realmGet$timestamp(), false);
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        while (objects.hasNext()) {
            roPlay object = (roPlay) objects.next();
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
