/*
 * Binds roProductPlaybackInfo to a Realm table row whose primary key is productId. Getters check
 * that the Realm is valid and then read a column through columnInfo. Setters write the row
 * directly, or, while the object is under construction, write only when acceptDefaultValue is set.
 * newProxy hands realm, row and column info to realm$injectObjectContext through the thread's
 * object context, which is cleared again afterwards. c returns a managed proxy built with
 * OsObjectBuilder, d returns an unmanaged copy limited by depth, and e, f and g write rows with
 * native table calls, sharing a cache from source object to result.
 */
package io.realm;

import com.galraro.data.realm.model.roProductPlaybackInfo;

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
 * Proxy for {@link roProductPlaybackInfo} backed by a Realm row. Column keys in columnInfo: e productId, f productType, g lastPlayedTrackProductId, h lastPlayedTrackProductProgress. The primary key is productId.
 */
public final class U0_2 extends roProductPlaybackInfo implements RealmObjectProxy {

    /**
     * Schema of the table roProductPlaybackInfo with a declared count of 4, one per added
     * property. Only productId has its first flag set, making it the primary key.
     */
    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roProductPlaybackInfo", 4)
            .addPersistedProperty("productId", RealmFieldType.INTEGER, true, true)
            .addPersistedProperty("productType", RealmFieldType.STRING, false, true)
            .addPersistedProperty("lastPlayedTrackProductId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("lastPlayedTrackProductProgress", RealmFieldType.INTEGER, false, true)
            .build();

    /**
     * Both fields are null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    public T0_2 columnInfo;
    public ProxyState proxyState;

    public U0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Only the first injection takes effect, so an existing binding is never replaced.
        if (proxyState != null) {
            return;
        }
        // Takes the realm, row and column info that newProxy put into this thread's context just
        // before constructing the proxy.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (T0_2) context.getColumnInfo();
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
    public final int realmGet$productId() {
        // Every read first checks the Realm, so accessing the proxy through a Realm that is not
        // valid fails before the row is read.
        proxyState.realm.checkIfValid();
        // The stored long is narrowed to int, keeping its low 32 bits. For example, 4294967296
        // reads back as 0.
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final String realmGet$productType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.f);
    }

    @Override
    public final int realmGet$lastPlayedTrackProductId() {
        proxyState.realm.checkIfValid();
        // Narrowed to int in the same way as productId.
        return (int) proxyState.row.getLong(columnInfo.g);
    }

    @Override
    public final long realmGet$lastPlayedTrackProductProgress() {
        proxyState.realm.checkIfValid();
        // Progress is read as a full long without narrowing.
        return proxyState.row.getLong(columnInfo.h);
    }

    @Override
    public final void realmSet$productId(int value) {
        // The primary key is only written while the object is being built.
        if (proxyState.underConstruction) {
            return;
        }
        // Once construction has finished, any call throws, whatever the value, with the exception
        // built by c0_2.f.
        throw c0_2.f(proxyState.realm, "Primary key field 'productId' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$productType(String value) {
        // The null check comes first, so a null productType is refused even during construction.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productType' to null.");
        }
        // During construction the value goes to the table by object key, and only when defaults
        // are accepted.
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.f, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        // After construction the Realm must be valid before the row setter runs.
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.f, value);
    }

    @Override
    public final void realmSet$lastPlayedTrackProductId(int value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                // Widened to long for the table write, and stored the same way the row setter
                // stores it.
                proxyState.row.getTable().set(columnInfo.g, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.g, value);
    }

    @Override
    public final void realmSet$lastPlayedTrackProductProgress(long value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                // Written only while under construction and only when defaults are accepted;
                // otherwise the value is discarded.
                proxyState.row.getTable().set(columnInfo.h, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.h, value);
    }

    /** Binds a new proxy to row through the thread's object context. */
    static U0_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The false argument makes acceptDefaultValue false, so defaults from the model's
        // constructor are not written to this row.
        context.set(realm, row, realm.schema.getColumnInfo(roProductPlaybackInfo.class), false);
        try {
            return new U0_2();
        } finally {
            // Clearing in finally keeps the row out of the context even if construction throws.
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roProductPlaybackInfo object) {
        // Unmanaged and frozen objects return -1 and are therefore written as new data by e and f.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            // Matching is by file path, so a proxy from another instance of the same file is
            // treated as managed here.
            if (state.realm != null && state.realm.getPath().equals(realm.getPath())) {
                return state.row.getObjectKey();
            }
        }
        return -1;
    }

    /**
     * Returns the managed counterpart of object: itself when already managed here, the cached copy,
     * or a new row (with update set, the row holding the same productId is overwritten).
     */
    public static roProductPlaybackInfo c(Realm realm, T0_2 columnInfo, roProductPlaybackInfo object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            if (state.realm != null) {
                // A proxy from another thread is refused before the path comparison, even when it
                // belongs to this file.
                if (state.realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (state.realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // A source object met earlier in the same copy returns the proxy made for it then.
        RealmObjectProxy cached = (RealmObjectProxy) cache.get(object);
        if (cached != null) {
            return (roProductPlaybackInfo) cached;
        }
        Table table = realm.schema.getTable(roProductPlaybackInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$productId());
        builder.addString(columnInfo.f, object.realmGet$productType());
        builder.addInteger(columnInfo.g, object.realmGet$lastPlayedTrackProductId());
        builder.addInteger(columnInfo.h, object.realmGet$lastPlayedTrackProductProgress());
        UncheckedRow row;
        // Only when update is true is an existing row with this productId searched for. Otherwise
        // existing is -1 and a new object is created.
        long existing = update ? table.findFirst(columnInfo.e, (long) object.realmGet$productId()) : -1;
        if (existing != -1) {
            // The builder's values are written into the row already holding this productId.
            builder.updateExistingTopLevelObject();
            row = table.getUncheckedRow(existing);
        } else {
            row = builder.createNewObject();
        }
        U0_2 proxy = newProxy(realm, row);
        // Cached under the source object, so later references to that object resolve to this
        // proxy.
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roProductPlaybackInfo d(roProductPlaybackInfo realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        // In CacheData, a is the depth at which the copy was filled and b is the copy itself.
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roProductPlaybackInfo copy;
        if (cacheData == null) {
            copy = new roProductPlaybackInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            // Example: a copy filled at depth 2 and reached again at depth 4 is returned as is,
            // since 4 >= 2. Reached at depth 0, it is refilled and its depth is set to 0.
            if (currentDepth >= cacheData.a) {
                return (roProductPlaybackInfo) cacheData.b;
            }
            copy = (roProductPlaybackInfo) cacheData.b;
            cacheData.a = currentDepth;
        }
        // On an unmanaged copy this is a plain field write, so the primary key can be set here.
        copy.realmSet$productId(realmObject.realmGet$productId());
        copy.realmSet$productType(realmObject.realmGet$productType());
        copy.realmSet$lastPlayedTrackProductId(realmObject.realmGet$lastPlayedTrackProductId());
        copy.realmSet$lastPlayedTrackProductProgress(realmObject.realmGet$lastPlayedTrackProductProgress());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roProductPlaybackInfo object, HashMap cache) {
        // An object already managed in this Realm returns its key at once, with no write and no
        // cache entry.
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roProductPlaybackInfo.class);
        long tableHandle = table.getNativePtr();
        T0_2 columnInfo = (T0_2) realm.schema.getColumnInfo(roProductPlaybackInfo.class);
        // nativeFindFirstInt gives -1 when no row has this productId.
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$productId());
        if (objectKey != -1) {
            // A row with this productId already exists, and Table.D receives the productId before
            // a new row is created.
            Table.D(object.realmGet$productId());
        }
        objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$productId());
        // The key is cached before the other columns are written.
        cache.put(object, objectKey);
        String productTypeValue = object.realmGet$productType();
        // A null productType is skipped, leaving the column as the new row has it, whereas f
        // writes null.
        if (productTypeValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.f, objectKey, productTypeValue, false);
        }
        Table.nativeSetLong(tableHandle, columnInfo.g, objectKey, object.realmGet$lastPlayedTrackProductId(), false);
        Table.nativeSetLong(tableHandle, columnInfo.h, objectKey, object.realmGet$lastPlayedTrackProductProgress(), false);
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roProductPlaybackInfo object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roProductPlaybackInfo.class);
        long tableHandle = table.getNativePtr();
        T0_2 columnInfo = (T0_2) realm.schema.getColumnInfo(roProductPlaybackInfo.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$productId());
        // A missing row is created; an existing one is reused and each column is overwritten.
        if (objectKey == -1) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$productId());
        }
        cache.put(object, objectKey);
        String productTypeValue = object.realmGet$productType();
        if (productTypeValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.f, objectKey, productTypeValue, false);
        } else {
            // Null is written explicitly so that a reused row does not keep its old productType.
            Table.nativeSetNull(tableHandle, columnInfo.f, objectKey, false);
        }
        Table.nativeSetLong(tableHandle, columnInfo.g, objectKey, object.realmGet$lastPlayedTrackProductId(), false);
        Table.nativeSetLong(tableHandle, columnInfo.h, objectKey, object.realmGet$lastPlayedTrackProductProgress(), false);
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        // Drains the iterator. Each object is written at most once, since f caches every object it
        // writes and cached objects are skipped.
        while (objects.hasNext()) {
            roProductPlaybackInfo object = (roProductPlaybackInfo) objects.next();
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
