/*
 * Maps roLocalisedString objects onto Realm rows through the proxy subclass C0_2. The proxy reads
 * and writes cells through the columnInfo keys of B0_2. newProxy binds a row before construction,
 * through the thread's object context that realm$injectObjectContext reads. c copies an object in
 * through an OsObjectBuilder and returns a proxy; d makes a detached copy. e inserts a row and f
 * upserts one straight into the table, returning the row key, while g applies f over a batch; in
 * each copy or insert, the cache map ties a source object to its result.
 */
package io.realm;

import com.galraro.data.realm.model.roLocalisedString;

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
 * Proxy for {@link roLocalisedString} backed by a Realm row. Column keys in columnInfo: e hash, f language, g value. The primary key is hash.
 */
public final class C0_2 extends roLocalisedString implements RealmObjectProxy {

    /**
     * The three booleans-per-property mark hash as primary key, hash and language as required, and
     * value as nullable, which the setters below mirror.
     */
    public static final OsObjectSchemaInfo c = new OsObjectSchemaInfo.Builder("roLocalisedString", 3)
            .addPersistedProperty("hash", RealmFieldType.INTEGER, true, true)
            .addPersistedProperty("language", RealmFieldType.STRING, false, true)
            .addPersistedProperty("value", RealmFieldType.STRING, false, false)
            .build();

    /**
     * Both fields are filled by realm$injectObjectContext from the context newProxy set up, and
     * stay null until it runs.
     */
    public B0_2 columnInfo;
    public ProxyState proxyState;

    public C0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // A second call keeps the first binding, so a proxy never moves to another row.
        if (proxyState != null) {
            return;
        }
        // This context is only populated between context.set and context.clear in newProxy.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (B0_2) context.getColumnInfo();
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
        // Every getter checks the owning Realm first, so reads fail once it can no longer be used
        // here.
        proxyState.realm.checkIfValid();
        // The column holds a long; it is narrowed back to the model's int, which is how every path
        // in this class writes it.
        return (int) proxyState.row.getLong(columnInfo.e);
    }

    @Override
    public final String realmGet$language() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.f);
    }

    @Override
    public final String realmGet$value() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.g);
    }

    @Override
    public final void realmSet$hash(int value) {
        // The primary key is only written while the object is being built.
        if (proxyState.underConstruction) {
            return;
        }
        // Outside construction the call always throws, so a row's hash stays fixed for its
        // lifetime.
        throw c0_2.f(proxyState.realm, "Primary key field 'hash' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$language(String value) {
        // This check comes before the construction branch, so even a default value of null for
        // language is refused.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'language' to null.");
        }
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.f, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setString(columnInfo.f, value);
    }

    @Override
    public final void realmSet$value(String value) {
        if (proxyState.underConstruction) {
            // Defaults set by the model's constructor reach the row only when asked for.
            if (proxyState.acceptDefaultValue) {
                proxyState.row.getTable().set(columnInfo.g, proxyState.row.getObjectKey(), value);
            }
            return;
        }
        proxyState.realm.checkIfValid();
        // Unlike language, value may be cleared: null writes a null cell.
        if (value == null) {
            proxyState.row.setNull(columnInfo.g);
            return;
        }
        proxyState.row.setString(columnInfo.g, value);
    }

    /** Binds a new proxy to row through the thread's object context. */
    static C0_2 newProxy(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // acceptDefaultValue is false here, so setters run while constructing return without
        // touching the already populated row.
        context.set(realm, row, realm.schema.getColumnInfo(roLocalisedString.class), false);
        try {
            return new C0_2();
        } finally {
            // Clearing in finally keeps a failed construction from leaving this row bound for the
            // next proxy built on the thread.
            context.clear();
        }
    }

    /** Key of object's row when object is a live proxy of this Realm, else -1. */
    static long managedKey(Realm realm, roLocalisedString object) {
        // Frozen objects are treated as unmanaged, so they are written as rows rather than
        // returned by key.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            // Realms are compared by file path, so another instance on the same file still counts
            // as this Realm.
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
    public static roLocalisedString c(Realm realm, B0_2 columnInfo, roLocalisedString object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
            if (state.realm != null) {
                // The thread check comes before the path check, so a proxy from another thread is
                // refused even when it lives in this same file.
                if (state.realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (state.realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The cache spans one copy operation; an object reached twice returns the proxy made the
        // first time instead of a second row.
        RealmObjectProxy cached = (RealmObjectProxy) cache.get(object);
        if (cached != null) {
            return (roLocalisedString) cached;
        }
        Table table = realm.schema.getTable(roLocalisedString.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$hash());
        builder.addString(columnInfo.f, object.realmGet$language());
        builder.addString(columnInfo.g, object.realmGet$value());
        UncheckedRow row;
        // Only with update set is the hash looked up; for example hash 42 already at key 7 makes
        // the builder overwrite row 7 rather than add one.
        long existing = update ? table.findFirst(columnInfo.e, (long) object.realmGet$hash()) : -1;
        if (existing != -1) {
            builder.updateExistingTopLevelObject();
            row = table.getUncheckedRow(existing);
        } else {
            row = builder.createNewObject();
        }
        C0_2 proxy = newProxy(realm, row);
        cache.put(object, proxy);
        return proxy;
    }

    /** An unmanaged copy of realmObject; cache keeps one copy per object at the smallest depth. */
    public static roLocalisedString d(roLocalisedString realmObject, int currentDepth, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        // CacheData holds the depth the copy was made at in a and the copy in b.
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        roLocalisedString copy;
        if (cacheData == null) {
            copy = new roLocalisedString();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, copy));
        } else {
            // A copy cached at depth 2 is refilled and its depth lowered when met at depth 1; met
            // at depth 3 it is returned unchanged.
            if (currentDepth >= cacheData.a) {
                return (roLocalisedString) cacheData.b;
            }
            copy = (roLocalisedString) cacheData.b;
            cacheData.a = currentDepth;
        }
        copy.realmSet$hash(realmObject.realmGet$hash());
        copy.realmSet$language(realmObject.realmGet$language());
        copy.realmSet$value(realmObject.realmGet$value());
        return copy;
    }

    /** Adds object as a new row and returns its row key; cache maps each object to its key. */
    public static long e(Realm realm, roLocalisedString object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roLocalisedString.class);
        long tableHandle = table.getNativePtr();
        B0_2 columnInfo = (B0_2) realm.schema.getColumnInfo(roLocalisedString.class);
        // A lookup by hash runs before the insert below.
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$hash());
        if (objectKey != -1) {
            Table.D(object.realmGet$hash());
        }
        // The row is created carrying hash as its key, then the other columns are set on it.
        objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$hash());
        cache.put(object, objectKey);
        String languageValue = object.realmGet$language();
        // A null language leaves the column unset here, whereas f writes null explicitly.
        if (languageValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.f, objectKey, languageValue, false);
        }
        String valueValue = object.realmGet$value();
        if (valueValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, objectKey, valueValue, false);
        }
        return objectKey;
    }

    /** Writes object to the row holding its key (a new row when none does) and returns its row key; cache maps each object to its key. */
    public static long f(Realm realm, roLocalisedString object, HashMap cache) {
        long managed = managedKey(realm, object);
        if (managed != -1) {
            return managed;
        }
        Table table = realm.schema.getTable(roLocalisedString.class);
        long tableHandle = table.getNativePtr();
        B0_2 columnInfo = (B0_2) realm.schema.getColumnInfo(roLocalisedString.class);
        long objectKey = Table.nativeFindFirstInt(tableHandle, columnInfo.e, object.realmGet$hash());
        // An existing row with this hash is reused, which makes f an upsert.
        if (objectKey == -1) {
            objectKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, object.realmGet$hash());
        }
        cache.put(object, objectKey);
        String languageValue = object.realmGet$language();
        if (languageValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.f, objectKey, languageValue, false);
        } else {
            // Writing null clears whatever an earlier upsert left in the reused row.
            Table.nativeSetNull(tableHandle, columnInfo.f, objectKey, false);
        }
        String valueValue = object.realmGet$value();
        if (valueValue != null) {
            Table.nativeSetString(tableHandle, columnInfo.g, objectKey, valueValue, false);
        } else {
            Table.nativeSetNull(tableHandle, columnInfo.g, objectKey, false);
        }
        return objectKey;
    }

    /** f for each object not yet in cache. */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        while (objects.hasNext()) {
            roLocalisedString object = (roLocalisedString) objects.next();
            // Objects already in the cache, including repeats in the iterator, are written only
            // once.
            if (!cache.containsKey(object)) {
                f(realm, object, cache);
            }
        }
    }
}
