/*
 * Maps roSourcedTrackProduct objects onto rows of a Realm table whose primary key is the integer
 * hash column. Managed instances come from newProxy, which fills the thread's object context so
 * that realm$injectObjectContext can give the proxy its realm, row and column keys. After that,
 * getters and setters read and write the row directly. The static methods move data between plain
 * objects and rows: c builds a managed copy through OsObjectBuilder, and d makes a detached plain
 * copy. e, f and g write unmanaged objects straight through native table calls, recording each
 * object's row key in the caller's cache.
 */
package io.realm;

import com.galraro.data.realm.model.roSourcedTrackProduct;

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
 * Proxy for {@link roSourcedTrackProduct} backed by a Realm row. Column keys in columnInfo: e hash, f sourceId, g sourceType, h fromSystem, i trackProductId, j isEpisode, k isAudiobookChapter. The primary key is hash.
 */
public final class c1_2 extends roSourcedTrackProduct implements RealmObjectProxy {

    /**
     * Table schema: seven persisted properties in the same order as the column fields of b1_2,
     * with hash flagged as primary key. The count 7 given to the builder matches the properties
     * added.
     */
    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roSourcedTrackProduct", 7)
            .addPersistedProperty("hash", RealmFieldType.INTEGER, true, true)
            .addPersistedProperty("sourceId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("sourceType", RealmFieldType.STRING, false, true)
            .addPersistedProperty("fromSystem", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("trackProductId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("isEpisode", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("isAudiobookChapter", RealmFieldType.BOOLEAN, false, true)
            .build();

    /**
     * Column keys for this table, taken from the object context once per proxy; every accessor
     * reads its column key from here.
     */
    public b1_2 columnInfo;
    /**
     * Null until realm$injectObjectContext runs; it then holds the realm, the row and the
     * construction flags that every accessor consults.
     */
    public ProxyState proxyState;

    /**
     * proxyState must already be non-null here, and newProxy fills the thread's object context
     * before constructing so that it can be. Marking construction finished ends the window in
     * which setters only pass on defaults and the primary key may be assigned.
     */
    public c1_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Runs at most once per proxy: a later call keeps the existing state instead of rebinding
        // to whatever the context holds at that time.
        if (proxyState != null) {
            return;
        }
        // The context is per thread, so this sees only what newProxy set on the same thread just
        // before calling the constructor.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (b1_2) context.getColumnInfo();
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
    public final int realmGet$hash() {
        // Each getter checks the realm first, so a read fails before touching the row once the
        // realm can no longer be used.
        proxyState.realm.checkIfValid();
        // The column stores a 64-bit integer and the cast keeps its low 32 bits, so a stored
        // 4294967301 (2^32 + 5) reads back as 5.
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final int realmGet$sourceId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.f);
    }

    @Override
    public final String realmGet$sourceType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.g);
    }

    @Override
    public final boolean realmGet$fromSystem() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.h);
    }

    @Override
    public final int realmGet$trackProductId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.i);
    }

    @Override
    public final boolean realmGet$isEpisode() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.j);
    }

    @Override
    public final boolean realmGet$isAudiobookChapter() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.k);
    }

    @Override
    public final void realmSet$hash(int value) {
        // The primary key is only written while the object is being built.
        if (proxyState.underConstruction) {
            // Returning without writing keeps the value the row was created with. c passes hash to
            // the builder, and e and f create the row with it as the primary key.
            return;
        }
        // Once construction has finished, every call is refused, even one that passes the value
        // already stored.
        throw c0_2.f(proxyState.realm, "Primary key field 'hash' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$sourceId(int value) {
        // newProxy always builds proxies with acceptDefaultValue false, so on that path a
        // constructor-time call writes nothing. When it does write, it goes through the table by
        // object key rather than through the row accessor.
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                // Widened to long because the table setter stores 64-bit integers.
                proxyState.row.getTable().set(columnInfo.f, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.f, value);
    }

    @Override
    public final void realmSet$sourceType(String value) {
        // The null check runs before the construction check, so null is refused even as a
        // constructor default.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'sourceType' to null.");
        }
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.g, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.g, value);
    }

    @Override
    public final void realmSet$fromSystem(boolean value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.h, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.h, value);
    }

    @Override
    public final void realmSet$trackProductId(int value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.i, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.i, value);
    }

    @Override
    public final void realmSet$isEpisode(boolean value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.j, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.j, value);
    }

    @Override
    public final void realmSet$isAudiobookChapter(boolean value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.k, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.k, value);
    }

    /** Binds a new proxy to row through the thread's object context. */
    static c1_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The final false is acceptDefaultValue, so field defaults assigned while the proxy is
        // constructed do not overwrite the row's stored values.
        context.set(realm, row, realm.schema.getColumnInfo(roSourcedTrackProduct.class), false);
        try {
            return new c1_2();
        } finally {
            // Clearing in finally stops a failed construction from leaving this row in the
            // thread's context for the next proxy built on the thread.
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roSourcedTrackProduct object) {
        // Frozen proxies, and proxies of a Realm at another path, yield -1, so callers write their
        // field values as new data instead of reusing a key.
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
     * or a new row (with update set, the row holding the same hash is overwritten).
     */
    public static roSourcedTrackProduct c(Realm realm, b1_2 columnInfo, roSourcedTrackProduct object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            if (state.realm != null) {
                // The thread check comes before the path check, so an object from another thread
                // throws even when it belongs to the same Realm file.
                if (state.realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (state.realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache is keyed by the source object, so an object met twice within one copy maps to
        // a single managed proxy and row.
        RealmObjectProxy cached = (RealmObjectProxy) cache.get(object);
        if (cached != null) {
            return (roSourcedTrackProduct) cached;
        }
        Table table = realm.schema.getTable(roSourcedTrackProduct.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$hash());
        builder.addInteger(columnInfo.f, object.realmGet$sourceId());
        builder.addString(columnInfo.g, object.realmGet$sourceType());
        builder.addBoolean(columnInfo.h, object.realmGet$fromSystem());
        builder.addInteger(columnInfo.i, object.realmGet$trackProductId());
        builder.addBoolean(columnInfo.j, object.realmGet$isEpisode());
        builder.addBoolean(columnInfo.k, object.realmGet$isAudiobookChapter());
        UncheckedRow row;
        // Without update the lookup is skipped and a new row is always built. With update,
        // findFirst on the hash column picks the target: copying an object with hash 42 while a
        // row with hash 42 exists rewrites that row's other columns.
        long existing = update ? table.findFirst(columnInfo.e, (long) object.realmGet$hash()) : -1;
        if (existing != -1) {
            // The builder already holds all seven values, so this writes them into the matched
            // row, which is then fetched by key for the proxy.
            builder.updateExistingTopLevelObject();
            row = table.getUncheckedRow(existing);
        } else {
            row = builder.createNewObject();
        }
        c1_2 proxy = newProxy(realm, row);
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roSourcedTrackProduct d(roSourcedTrackProduct realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        // cacheData.a is the depth at which the copy was made, and cacheData.b is the copy itself.
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roSourcedTrackProduct copy;
        if (cacheData == null) {
            copy = new roSourcedTrackProduct();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            // Example: an object first seen at depth 2 and then at depth 1 gives 1 < 2, so the
            // same copy is refilled and its depth lowered to 1. Seen again at depth 3, it is
            // returned unchanged.
            if (currentDepth >= cacheData.a) {
                return (roSourcedTrackProduct) cacheData.b;
            }
            copy = (roSourcedTrackProduct) cacheData.b;
            cacheData.a = currentDepth;
        }
        // When realmObject is a proxy, each of these reads first checks its realm, so copying from
        // a realm that can no longer be used fails here.
        copy.realmSet$hash(realmObject.realmGet$hash());
        copy.realmSet$sourceId(realmObject.realmGet$sourceId());
        copy.realmSet$sourceType(realmObject.realmGet$sourceType());
        copy.realmSet$fromSystem(realmObject.realmGet$fromSystem());
        copy.realmSet$trackProductId(realmObject.realmGet$trackProductId());
        copy.realmSet$isEpisode(realmObject.realmGet$isEpisode());
        copy.realmSet$isAudiobookChapter(realmObject.realmGet$isAudiobookChapter());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roSourcedTrackProduct object, HashMap cache) {
        // Objects already managed in this Realm keep their row and get no cache entry.
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roSourcedTrackProduct.class);
        long tableHandle = table.getNativePtr();
        b1_2 columnInfo = (b1_2) realm.schema.getColumnInfo(roSourcedTrackProduct.class);
        // Searches the primary-key column for the hash; unlike in f, a match does not become the
        // row that is written to.
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$hash());
        if (objectKey != -1) {
            // When a row with this hash exists, the hash is passed to Table.D before the code goes
            // on to create a row with it.
            Table.D(object.realmGet$hash());
        }
        objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$hash());
        // Recorded before the remaining columns are written, so g treats the object as handled
        // from here on.
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.f, objectKey, object.realmGet$sourceId(), false);
        String sourceTypeValue = object.realmGet$sourceType();
        // A null sourceType leaves the column as row creation set it; f writes null in the same
        // case.
        if (sourceTypeValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, objectKey, sourceTypeValue, false);
        }
        Table.nativeSetBoolean(tableHandle, columnInfo.h, objectKey, object.realmGet$fromSystem(), false);
        Table.nativeSetLong(tableHandle, columnInfo.i, objectKey, object.realmGet$trackProductId(), false);
        Table.nativeSetBoolean(tableHandle, columnInfo.j, objectKey, object.realmGet$isEpisode(), false);
        Table.nativeSetBoolean(tableHandle, columnInfo.k, objectKey, object.realmGet$isAudiobookChapter(), false);
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roSourcedTrackProduct object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roSourcedTrackProduct.class);
        long tableHandle = table.getNativePtr();
        b1_2 columnInfo = (b1_2) realm.schema.getColumnInfo(roSourcedTrackProduct.class);
        // A matching hash makes this an upsert: the existing row's other columns are overwritten,
        // and a row is created only when no row holds the hash.
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$hash());
        if (objectKey == -1) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$hash());
        }
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.f, objectKey, object.realmGet$sourceId(), false);
        String sourceTypeValue = object.realmGet$sourceType();
        if (sourceTypeValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, objectKey, sourceTypeValue, false);
        } else {
            Table.nativeSetNull(tableHandle, columnInfo.g, objectKey, false);
        }
        Table.nativeSetBoolean(tableHandle, columnInfo.h, objectKey, object.realmGet$fromSystem(), false);
        Table.nativeSetLong(tableHandle, columnInfo.i, objectKey, object.realmGet$trackProductId(), false);
        Table.nativeSetBoolean(tableHandle, columnInfo.j, objectKey, object.realmGet$isEpisode(), false);
        Table.nativeSetBoolean(tableHandle, columnInfo.k, objectKey, object.realmGet$isAudiobookChapter(), false);
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        // Objects already in cache, whether from this call or an earlier one sharing the map, are
        // skipped, so a repeated object is written once. Managed objects are never cached and pass
        // through f each time, which only returns their key.
        while (objects.hasNext()) {
            roSourcedTrackProduct object = (roSourcedTrackProduct) objects.next();
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
