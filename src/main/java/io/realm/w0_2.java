package io.realm;

import com.galraro.data.realm.model.roEpisodePlayedHistory;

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
 * Proxy for {@link roEpisodePlayedHistory} backed by a Realm row. Column keys in columnInfo: e episodeId, f elapsedTime, g isFinished. The primary key is episodeId.
 */
public final class w0_2 extends roEpisodePlayedHistory implements RealmObjectProxy {

    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roEpisodePlayedHistory", 3)
            .addPersistedProperty("episodeId", RealmFieldType.INTEGER, true, true)
            .addPersistedProperty("elapsedTime", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("isFinished", RealmFieldType.BOOLEAN, false, true)
            .build();

    public v0_2 columnInfo;
    public ProxyState proxyState;

    public w0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (v0_2) context.getColumnInfo();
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
    public final int realmGet$episodeId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final long realmGet$elapsedTime() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.f);
    }

    @Override
    public final boolean realmGet$isFinished() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.g);
    }

    @Override
    public final void realmSet$episodeId(int value) {
        // The primary key is only written while the object is being built.
        if (proxyState.underConstruction) {
            return;
        }
        throw c0_2.f(proxyState.realm, "Primary key field 'episodeId' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$elapsedTime(long value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.f, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.f, value);
    }

    @Override
    public final void realmSet$isFinished(boolean value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.g, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.g, value);
    }

    /** Binds a new proxy to row through the thread's object context. */
    static w0_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.schema.getColumnInfo(roEpisodePlayedHistory.class), false);
        try {
            return new w0_2();
        } finally {
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roEpisodePlayedHistory object) {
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
     * or a new row (with update set, the row holding the same episodeId is overwritten).
     */
    public static roEpisodePlayedHistory c(Realm realm, v0_2 columnInfo, roEpisodePlayedHistory object, boolean update, HashMap cache, Set flags) {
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
            return (roEpisodePlayedHistory) cached;
        }
        Table table = realm.schema.getTable(roEpisodePlayedHistory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$episodeId());
        builder.addInteger(columnInfo.f, object.realmGet$elapsedTime());
        builder.addBoolean(columnInfo.g, object.realmGet$isFinished());
        UncheckedRow row;
        long existing = update ? table.findFirst(columnInfo.e, (long) object.realmGet$episodeId()) : -1;
        if (existing != -1) {
            builder.updateExistingTopLevelObject();
            row = table.getUncheckedRow(existing);
        } else {
            row = builder.createNewObject();
        }
        w0_2 proxy = newProxy(realm, row);
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roEpisodePlayedHistory d(roEpisodePlayedHistory realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roEpisodePlayedHistory copy;
        if (cacheData == null) {
            copy = new roEpisodePlayedHistory();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            if (currentDepth >= cacheData.a) {
                return (roEpisodePlayedHistory) cacheData.b;
            }
            copy = (roEpisodePlayedHistory) cacheData.b;
            cacheData.a = currentDepth;
        }
        copy.realmSet$episodeId(realmObject.realmGet$episodeId());
        copy.realmSet$elapsedTime(realmObject.realmGet$elapsedTime());
        copy.realmSet$isFinished(realmObject.realmGet$isFinished());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roEpisodePlayedHistory object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roEpisodePlayedHistory.class);
        long tableHandle = table.getNativePtr();
        v0_2 columnInfo = (v0_2) realm.schema.getColumnInfo(roEpisodePlayedHistory.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$episodeId());
        if (objectKey != -1) {
            Table.D(object.realmGet$episodeId());
        }
        objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$episodeId());
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.f, objectKey, object.realmGet$elapsedTime(), false);
        Table.nativeSetBoolean(tableHandle, columnInfo.g, objectKey, object.realmGet$isFinished(), false);
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roEpisodePlayedHistory object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roEpisodePlayedHistory.class);
        long tableHandle = table.getNativePtr();
        v0_2 columnInfo = (v0_2) realm.schema.getColumnInfo(roEpisodePlayedHistory.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$episodeId());
        if (objectKey == -1) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$episodeId());
        }
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.f, objectKey, object.realmGet$elapsedTime(), false);
        Table.nativeSetBoolean(tableHandle, columnInfo.g, objectKey, object.realmGet$isFinished(), false);
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        while (objects.hasNext()) {
            roEpisodePlayedHistory object = (roEpisodePlayedHistory) objects.next();
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
