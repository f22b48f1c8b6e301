package io.realm;

import com.galraro.data.realm.model.roPlaylistTrack;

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
 * Proxy for {@link roPlaylistTrack} backed by a Realm row. Column keys in columnInfo: e trackId, f playlistTrackId. The primary key is playlistTrackId.
 */
public final class K0_2 extends roPlaylistTrack implements RealmObjectProxy {

    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roPlaylistTrack", 2)
            .addPersistedProperty("trackId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("playlistTrackId", RealmFieldType.INTEGER, true, true)
            .build();

    public J0_2 columnInfo;
    public ProxyState proxyState;

    public K0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (J0_2) context.getColumnInfo();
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
    public final int realmGet$trackId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final int realmGet$playlistTrackId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.f);
    }

    @Override
    public final void realmSet$trackId(int value) {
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

    @Override
    public final void realmSet$playlistTrackId(int value) {
        // The primary key is only written while the object is being built.
        if (proxyState.underConstruction) {
            return;
        }
        throw c0_2.f(proxyState.realm, "Primary key field 'playlistTrackId' cannot be changed after object was created.");
    }

    /** Binds a new proxy to row through the thread's object context. */
    static K0_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.schema.getColumnInfo(roPlaylistTrack.class), false);
        try {
            return new K0_2();
        } finally {
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roPlaylistTrack object) {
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
     * or a new row (with update set, the row holding the same playlistTrackId is overwritten).
     */
    public static roPlaylistTrack c(Realm realm, J0_2 columnInfo, roPlaylistTrack object, boolean update, HashMap cache, Set flags) {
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
            return (roPlaylistTrack) cached;
        }
        Table table = realm.schema.getTable(roPlaylistTrack.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$trackId());
        builder.addInteger(columnInfo.f, object.realmGet$playlistTrackId());
        UncheckedRow row;
        long existing = update ? table.findFirst(columnInfo.f, (long) object.realmGet$playlistTrackId()) : -1;
        if (existing != -1) {
            builder.updateExistingTopLevelObject();
            row = table.getUncheckedRow(existing);
        } else {
            row = builder.createNewObject();
        }
        K0_2 proxy = newProxy(realm, row);
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roPlaylistTrack d(roPlaylistTrack realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roPlaylistTrack copy;
        if (cacheData == null) {
            copy = new roPlaylistTrack();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            if (currentDepth >= cacheData.a) {
                return (roPlaylistTrack) cacheData.b;
            }
            copy = (roPlaylistTrack) cacheData.b;
            cacheData.a = currentDepth;
        }
        copy.realmSet$trackId(realmObject.realmGet$trackId());
        copy.realmSet$playlistTrackId(realmObject.realmGet$playlistTrackId());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roPlaylistTrack object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roPlaylistTrack.class);
        long tableHandle = table.getNativePtr();
        J0_2 columnInfo = (J0_2) realm.schema.getColumnInfo(roPlaylistTrack.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.f, object.realmGet$playlistTrackId());
        if (objectKey != -1) {
            Table.D(object.realmGet$playlistTrackId());
        }
        objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.f, object.realmGet$playlistTrackId());
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.e, objectKey, object.realmGet$trackId(), false);
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roPlaylistTrack object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roPlaylistTrack.class);
        long tableHandle = table.getNativePtr();
        J0_2 columnInfo = (J0_2) realm.schema.getColumnInfo(roPlaylistTrack.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.f, object.realmGet$playlistTrackId());
        if (objectKey == -1) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.f, object.realmGet$playlistTrackId());
        }
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.e, objectKey, object.realmGet$trackId(), false);
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        while (objects.hasNext()) {
            roPlaylistTrack object = (roPlaylistTrack) objects.next();
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
