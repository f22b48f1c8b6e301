/*
 * Binds roProductHistory to a Realm table row. Each getter first checks that the Realm is valid,
 * then reads a column by the key held in columnInfo. Each setter writes the row, except while the
 * object is under construction, when it writes only if acceptDefaultValue is set. newProxy puts a
 * realm, row and column info into the thread's object context, and realm$injectObjectContext reads
 * them back to fill columnInfo and proxyState. The static methods move objects between memory and
 * the Realm: c builds a managed proxy through OsObjectBuilder, d makes an unmanaged copy, and e, f
 * and g write rows directly through native table calls keyed by hash.
 */
package io.realm;

import com.galraro.data.realm.model.roProductHistory;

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
 * Proxy for {@link roProductHistory} backed by a Realm row. Column keys in columnInfo: e hash, f productId, g productType, h lastPlayedDate. The primary key is hash.
 */
public final class S0_2 extends roProductHistory implements RealmObjectProxy {

    /**
     * Schema of the table roProductHistory with a declared count of 4, matching the four
     * properties added. Only hash has its first flag set, which makes it the primary key.
     */
    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roProductHistory", 4)
            .addPersistedProperty("hash", RealmFieldType.INTEGER, true, true)
            .addPersistedProperty("productId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("productType", RealmFieldType.STRING, false, true)
            .addPersistedProperty("lastPlayedDate", RealmFieldType.INTEGER, false, true)
            .build();

    /**
     * Both fields stay null until realm$injectObjectContext fills them, and every getter and
     * setter dereferences them.
     */
    public R0_2 columnInfo;
    public ProxyState proxyState;

    public S0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Injection runs only once per proxy, so a later call cannot rebind it to another row.
        if (proxyState != null) {
            return;
        }
        // Reads the realm, row and column info that newProxy placed in this thread's context just
        // before it constructed the proxy.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (R0_2) context.getColumnInfo();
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
        // Validity is checked before each read, so a Realm that Realm itself rejects fails here
        // rather than inside the row access.
        proxyState.realm.checkIfValid();
        // The column is stored as a long and the int cast keeps the low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final int realmGet$productId() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.f);
    }

    @Override
    public final String realmGet$productType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.g);
    }

    @Override
    public final long realmGet$lastPlayedDate() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.h);
    }

    @Override
    public final void realmSet$hash(int value) {
        // The primary key is only written while the object is being built.
        if (proxyState.underConstruction) {
            return;
        }
        // Outside construction every call throws, even when value equals the current hash; c0_2.f
        // supplies the exception that is thrown.
        throw c0_2.f(proxyState.realm, "Primary key field 'hash' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$productId(int value) {
        // While under construction the value is written through the table by object key instead of
        // through the row setter, and nothing is written when defaults are not accepted.
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.f, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        // Past construction, the Realm must be valid before the row is changed.
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.f, value);
    }

    @Override
    public final void realmSet$productType(String value) {
        // Null is rejected before the construction check, so a null productType throws even while
        // defaults are being applied.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productType' to null.");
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
    public final void realmSet$lastPlayedDate(long value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.h, proxyState.row.getObjectKey(), (long) value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.h, value);
    }

    /** Binds a new proxy to row through the thread's object context. */
    static S0_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The false passed here becomes acceptDefaultValue, so defaults from the model's
        // constructor are not written into the bound row.
        context.set(realm, row, realm.schema.getColumnInfo(roProductHistory.class), false);
        try {
            return new S0_2();
        } finally {
            // The context is cleared even if construction throws, so the next proxy built on this
            // thread does not pick up this row.
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roProductHistory object) {
        // Unmanaged and frozen objects give -1, so e and f write them as new data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            // Realms are matched by file path, so a proxy from another instance of the same file
            // counts as managed here.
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
    public static roProductHistory c(Realm realm, R0_2 columnInfo, roProductHistory object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            if (state.realm != null) {
                // The thread check runs before the path check, so a proxy from another thread
                // throws even when it belongs to this file.
                if (state.realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (state.realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache is keyed by source object, so an object reached twice within one copy maps to
        // a single proxy.
        RealmObjectProxy cached = (RealmObjectProxy) cache.get(object);
        if (cached != null) {
            return (roProductHistory) cached;
        }
        Table table = realm.schema.getTable(roProductHistory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$hash());
        builder.addInteger(columnInfo.f, object.realmGet$productId());
        builder.addString(columnInfo.g, object.realmGet$productType());
        builder.addInteger(columnInfo.h, object.realmGet$lastPlayedDate());
        UncheckedRow row;
        // The hash is looked up only when update is true. Otherwise existing stays -1 and
        // createNewObject is used.
        long existing = update ? table.findFirst(columnInfo.e, (long) object.realmGet$hash()) : -1;
        if (existing != -1) {
            // The builder's collected values overwrite the row already holding this hash, and that
            // row is then bound to the new proxy.
            builder.updateExistingTopLevelObject();
            row = table.getUncheckedRow(existing);
        } else {
            row = builder.createNewObject();
        }
        S0_2 proxy = newProxy(realm, row);
        // The proxy is cached under the source object, so later references to that object return
        // it from the cache.
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roProductHistory d(roProductHistory realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        // In CacheData, a holds the depth at which the copy was filled and b holds the copy.
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roProductHistory copy;
        if (cacheData == null) {
            copy = new roProductHistory();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            // Example: a copy filled at depth 3 and reached again at depth 1 gives 1 < 3, so its
            // fields are refilled and its depth drops to 1. Reached at depth 5, it is returned
            // unchanged.
            if (currentDepth >= cacheData.a) {
                return (roProductHistory) cacheData.b;
            }
            copy = (roProductHistory) cacheData.b;
            cacheData.a = currentDepth;
        }
        // Setting hash on an unmanaged copy is a plain field write, not the managed setter that
        // throws.
        copy.realmSet$hash(realmObject.realmGet$hash());
        copy.realmSet$productId(realmObject.realmGet$productId());
        copy.realmSet$productType(realmObject.realmGet$productType());
        copy.realmSet$lastPlayedDate(realmObject.realmGet$lastPlayedDate());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roProductHistory object, HashMap cache) {
        // An object already managed here returns its key without writing any column or touching
        // the cache.
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roProductHistory.class);
        long tableHandle = table.getNativePtr();
        R0_2 columnInfo = (R0_2) realm.schema.getColumnInfo(roProductHistory.class);
        // nativeFindFirstInt gives -1 when no row holds this hash.
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$hash());
        if (objectKey != -1) {
            // A row with this hash already exists, and Table.D is called with the hash before any
            // new row is created.
            Table.D(object.realmGet$hash());
        }
        objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$hash());
        // The key is cached before the remaining columns are written.
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.f, objectKey, object.realmGet$productId(), false);
        String productTypeValue = object.realmGet$productType();
        // A null productType leaves the column untouched here, while f writes null into it.
        if (productTypeValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, objectKey, productTypeValue, false);
        }
        Table.nativeSetLong(tableHandle, columnInfo.h, objectKey, object.realmGet$lastPlayedDate(), false);
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roProductHistory object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roProductHistory.class);
        long tableHandle = table.getNativePtr();
        R0_2 columnInfo = (R0_2) realm.schema.getColumnInfo(roProductHistory.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$hash());
        // A row is created only when none holds the hash; otherwise the existing row is
        // overwritten column by column.
        if (objectKey == -1) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$hash());
        }
        cache.put(object, objectKey);
        Table.nativeSetLong(tableHandle, columnInfo.f, objectKey, object.realmGet$productId(), false);
        String productTypeValue = object.realmGet$productType();
        if (productTypeValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, objectKey, productTypeValue, false);
        } else {
            // Null is written explicitly so that a reused row does not keep its old productType.
            Table.nativeSetNull(tableHandle, columnInfo.g, objectKey, false);
        }
        Table.nativeSetLong(tableHandle, columnInfo.h, objectKey, object.realmGet$lastPlayedDate(), false);
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        // The iterator is consumed. Objects already cached are skipped, including ones f caches
        // along the way, so an object repeated in the iterator is written only once.
        while (objects.hasNext()) {
            roProductHistory object = (roProductHistory) objects.next();
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
