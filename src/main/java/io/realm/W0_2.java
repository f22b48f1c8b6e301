/*
 * Backs the roProduct model with a Realm proxy whose getters and setters read and write one row of
 * the "roProduct" table, and supplies static helpers that copy or insert plain roProduct objects
 * into a Realm. The static block describes the table's eight properties, and 'hash' serves as the
 * integer key used to look rows up. realm$injectObjectContext takes the V0_2 column info, the
 * realm, the row and the default-value settings from the thread-local object context. While
 * proxyState is under construction, most setters write only when default values are accepted.
 * copyOrUpdate, insert and insertAll find rows by 'hash', create one when none matches, and record
 * each object they write in the caller's map.
 */
package io.realm;

import com.galraro.data.realm.model.roProduct;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final public class W0_2 extends roProduct implements RealmObjectProxy {
    /**
     * Shared by every instance and built once when the class loads; it describes the table layout
     * rather than any one row.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Column keys used by every accessor; set only by realm$injectObjectContext, so accessors
     * called before that would have no keys to read.
     */
    public V0_2 columnInfo;
    /**
     * Holds the realm, the row, the construction state and the default-value settings; null until
     * realm$injectObjectContext runs.
     */
    public ProxyState proxyState;
    /**
     * Lazily filled by realmGet$trackProductIds. Once set, the same RealmList instance is returned
     * on every later call instead of a new wrapper.
     */
    public RealmList trackProductIdsCache;

    static {
        // The capacity 8 matches the eight property names passed below. 'hash' is the only
        // property passed true as its first flag, and trackProductIds goes through a separate call
        // because it is an integer list.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roProduct", 8);
        final RealmFieldType type = RealmFieldType.INTEGER;
        builder.c("hash", type, true, true);
        builder.c("productId", type, false, true);
        builder.c("productType", RealmFieldType.STRING, false, true);
        builder.c("lastPlayedDate", type, false, true);
        builder.c("lastSyncDate", type, false, true);
        builder.c("addedDate", type, false, true);
        builder.d("trackProductIds", RealmFieldType.INTEGER_LIST);
        builder.c("isFullyDownloaded", RealmFieldType.BOOLEAN, false, true);
        schemaInfo = builder.e();
    }

    /**
     * Marks construction finished on the already injected proxyState. From then on, setters take
     * their direct row-writing branch instead of the default-value branch.
     */
    public W0_2() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Returning early keeps a second injection from replacing the realm, row or column info of
        // a proxy that is already bound.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so the values copied here are whatever the calling thread
        // placed in it just before creating the proxy, as copyOrUpdate does.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.j_2.get();
        this.columnInfo = (V0_2)objectContext.c;
        (this.proxyState = new ProxyState(this)).realm = objectContext.a;
        this.proxyState.row = objectContext.b;
        this.proxyState.acceptDefaultValue = objectContext.d;
        this.proxyState.excludeFields = objectContext.e;
    }

    @Override
    public final ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Every getter first calls c() on the owning realm and then reads its column from the bound
     * row using the key held in columnInfo.
     */
    @Override
    public final int realmGet$hash() {
        ((BaseRealm)this.proxyState.realm).c();
        // The column is read as a long and narrowed to int, so a stored value outside int range
        // would come back with its high bits dropped.
        return (int)((Row)this.proxyState.row).getLong(this.columnInfo.e);
    }

    /**
     * While under construction the incoming value is ignored here. The key is set when the row
     * itself is created with it, as copyOrUpdate and insert do.
     */
    @Override
    public final void realmSet$hash(int value) {
        // The primary key may only be written while the object is still being built.
        if (!this.proxyState.underConstruction) {
            throw c0_2.f((BaseRealm)this.proxyState.realm, "Primary key field 'hash' cannot be changed after object was created.");
        }
    }

    @Override
    public final int realmGet$productId() {
        ((BaseRealm)this.proxyState.realm).c();
        return (int)((Row)this.proxyState.row).getLong(this.columnInfo.f);
    }

    /**
     * Outside construction the value goes straight to the row. During construction it is written
     * only when acceptDefaultValue is set, and then through the row's table using its object key.
     */
    @Override
    public final void realmSet$productId(int value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm)this.proxyState.realm).c();
            ((Row)this.proxyState.row).setLong(this.columnInfo.f, value);
            return;
        }
        // With defaults not accepted, a setter called during construction does nothing, so the row
        // keeps whatever value it already had.
        if (!this.proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = (Row)this.proxyState.row;
        row.getTable().A(this.columnInfo.f, row.getObjectKey(), value);
    }

    @Override
    public final String realmGet$productType() {
        ((BaseRealm)this.proxyState.realm).c();
        return ((Row)this.proxyState.row).getString(this.columnInfo.g);
    }

    /**
     * Null is rejected on both branches, before anything is written. During construction with
     * defaults not accepted, the method returns before the null check, so a null is silently
     * ignored there.
     */
    @Override
    public final void realmSet$productType(String value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm)this.proxyState.realm).c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productType' to null.");
            }
            ((Row)this.proxyState.row).setString(this.columnInfo.g, value);
            return;
        }
        if (!this.proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = (Row)this.proxyState.row;
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productType' to null.");
        }
        row.getTable().C(this.columnInfo.g, row.getObjectKey(), value);
    }

    @Override
    public final long realmGet$lastPlayedDate() {
        ((BaseRealm)this.proxyState.realm).c();
        return ((Row)this.proxyState.row).getLong(this.columnInfo.h);
    }

    @Override
    public final void realmSet$lastPlayedDate(long value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm)this.proxyState.realm).c();
            ((Row)this.proxyState.row).setLong(this.columnInfo.h, value);
            return;
        }
        if (!this.proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = (Row)this.proxyState.row;
        row.getTable().A(this.columnInfo.h, row.getObjectKey(), value);
    }

    @Override
    public final long realmGet$lastSyncDate() {
        ((BaseRealm)this.proxyState.realm).c();
        return ((Row)this.proxyState.row).getLong(this.columnInfo.i);
    }

    @Override
    public final void realmSet$lastSyncDate(long value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm)this.proxyState.realm).c();
            ((Row)this.proxyState.row).setLong(this.columnInfo.i, value);
            return;
        }
        if (!this.proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = (Row)this.proxyState.row;
        row.getTable().A(this.columnInfo.i, row.getObjectKey(), value);
    }

    @Override
    public final long realmGet$addedDate() {
        ((BaseRealm)this.proxyState.realm).c();
        return ((Row)this.proxyState.row).getLong(this.columnInfo.j);
    }

    @Override
    public final void realmSet$addedDate(long value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm)this.proxyState.realm).c();
            ((Row)this.proxyState.row).setLong(this.columnInfo.j, value);
            return;
        }
        if (!this.proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = (Row)this.proxyState.row;
        row.getTable().A(this.columnInfo.j, row.getObjectKey(), value);
    }

    /**
     * The cache is checked after c() has run, so even a cached list is returned only once that
     * realm call completes.
     */
    @Override
    public final RealmList realmGet$trackProductIds() {
        ((BaseRealm)this.proxyState.realm).c();
        if (this.trackProductIdsCache != null) {
            return this.trackProductIdsCache;
        }
        return this.trackProductIdsCache = new RealmList((BaseRealm)this.proxyState.realm, ((Row)this.proxyState.row).getValueList(this.columnInfo.k, RealmFieldType.INTEGER_LIST), Integer.class);
    }

    @Override
    public final void realmSet$trackProductIds(RealmList list) {
        // Writes when construction is finished, or during construction when defaults are accepted
        // and "trackProductIds" is not in excludeFields. Otherwise the call has no effect.
        if (!this.proxyState.underConstruction || (this.proxyState.acceptDefaultValue && !((List)this.proxyState.excludeFields).contains("trackProductIds"))) {
            ((BaseRealm)this.proxyState.realm).c();
            final OsList valueList = ((Row)this.proxyState.row).getValueList(this.columnInfo.k, RealmFieldType.INTEGER_LIST);
            valueList.J();
            // After the J() call on the value list, a null argument adds no elements.
            if (list == null) {
                return;
            }
            // Elements are passed in list order. Null elements go through h() and the others
            // through g() as long values, so [3, null, 7] makes the calls g(3), h(), g(7).
            for (final Integer n : (Iterable<Integer>)list) {
                if (n == null) {
                    valueList.h();
                }
                else {
                    valueList.g(n.longValue());
                }
            }
        }
    }

    @Override
    public final boolean realmGet$isFullyDownloaded() {
        ((BaseRealm)this.proxyState.realm).c();
        return ((Row)this.proxyState.row).getBoolean(this.columnInfo.l);
    }

    @Override
    public final void realmSet$isFullyDownloaded(boolean value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm)this.proxyState.realm).c();
            ((Row)this.proxyState.row).setBoolean(this.columnInfo.l, value);
            return;
        }
        if (!this.proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = (Row)this.proxyState.row;
        row.getTable().y(this.columnInfo.l, row.getObjectKey(), value);
    }

    /**
     * Returns a managed roProduct for key, either key itself, a proxy recorded earlier in map, a
     * proxy over an existing row with the same hash (when b is true) that is then overwritten, or
     * a proxy over a newly built row. The set is handed to each OsObjectBuilder.
     */
    public static roProduct copyOrUpdate(final Realm realm, final V0_2 clazz, final roProduct key, boolean b, final HashMap map, final Set set) {
        // A live, managed object needs no copy. Frozen objects and unmanaged ones skip this check
        // and are copied.
        if (key instanceof RealmObjectProxy && !RealmObject.isFrozen(key)) {
            final RealmObjectProxy keyProxy = (RealmObjectProxy)key;
            if (keyProxy.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = (BaseRealm)keyProxy.realmGet$proxyState().realm;
                // Realm instances tied to different threads cannot share objects, so this throws
                // instead of copying.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm, so it is returned
                // unchanged and nothing is written or recorded in map.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return key;
                }
            }
        }
        final ThreadLocal objectContexts = BaseRealm.j_2;
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext)objectContexts.get();
        // The map keeps one copy per source object within a call tree. A second request for the
        // same source returns the first proxy.
        final RealmObjectProxy cached = (RealmObjectProxy)map.get(key);
        if (cached != null) {
            return (roProduct)cached;
        }
        final RealmSchema schema = realm.v;
        W0_2 proxy = null;
        // Update mode looks the row up by hash. For example, if a row with hash 42 exists, a proxy
        // is bound to it and its fields are overwritten below. If none exists, b becomes false and
        // a new row is created instead.
        if (b) {
            final Table table = schema.g(roProduct.class);
            final long pkColumnKey = clazz.e;
            final long hash = key.realmGet$hash();
            final long nativeFindFirstInt = Table.nativeFindFirstInt(table.a, pkColumnKey, hash);
            if (nativeFindFirstInt == -1L) {
                b = false;
            }
            else {
                try {
                    final UncheckedRow row = table.p(nativeFindFirstInt);
                    final List list = Collections.EMPTY_LIST;
                    // Fills the thread-local context so that the W0_2 constructor's injection
                    // binds the new proxy to this row. The finally block resets the context even
                    // if construction throws.
                    realmObjectContext.b(realm, row, clazz, false);
                    proxy = new W0_2();
                    map.put(key, proxy);
                }
                finally {
                    realmObjectContext.a();
                }
            }
        }
        if (b) {
            // Overwrite the existing row that has the same primary key.
            final Table table = schema.g(roProduct.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, set);
            builder.e(clazz.e, key.realmGet$hash());
            builder.e(clazz.f, key.realmGet$productId());
            builder.D(clazz.g, key.realmGet$productType());
            builder.h(clazz.h, key.realmGet$lastPlayedDate());
            builder.h(clazz.i, key.realmGet$lastSyncDate());
            builder.h(clazz.j, key.realmGet$addedDate());
            builder.w(clazz.k, key.realmGet$trackProductIds());
            builder.b(clazz.l, key.realmGet$isFullyDownloaded());
            builder.F();
            return proxy;
        }
        // Checked again because the map may have gained this key since the first lookup.
        final RealmObjectProxy cachedCopy = (RealmObjectProxy)map.get(key);
        if (cachedCopy != null) {
            return (roProduct)cachedCopy;
        }
        final Table table = schema.g(roProduct.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, set);
        builder.e(clazz.e, key.realmGet$hash());
        builder.e(clazz.f, key.realmGet$productId());
        builder.D(clazz.g, key.realmGet$productType());
        builder.h(clazz.h, key.realmGet$lastPlayedDate());
        builder.h(clazz.i, key.realmGet$lastSyncDate());
        builder.h(clazz.j, key.realmGet$addedDate());
        builder.w(clazz.k, key.realmGet$trackProductIds());
        builder.b(clazz.l, key.realmGet$isFullyDownloaded());
        // Unlike the update branch, E() yields the row, which becomes the new proxy's row through
        // the thread-local context set up next.
        final UncheckedRow row = builder.E();
        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext)objectContexts.get();
        final ColumnInfo columnInfo = schema.d(roProduct.class);
        final List list = Collections.EMPTY_LIST;
        newObjectContext.b(realm, row, columnInfo, false);
        final W0_2 newProxy = new W0_2();
        newObjectContext.a();
        // Recorded only after the proxy exists, so later lookups for the same source reuse it.
        map.put(key, newProxy);
        return newProxy;
    }

    /**
     * Writes roProduct's values into the row whose hash matches, creating that row first when none
     * does, and returns the row's object key. A live managed object of the same Realm is not
     * written, and its existing key is returned.
     */
    public static long insert(final Realm realm, final roProduct roProduct, final HashMap map) {
        if (roProduct instanceof RealmObjectProxy && !RealmObject.isFrozen(roProduct)) {
            final RealmObjectProxy proxy = (RealmObjectProxy)roProduct;
            if (proxy.realmGet$proxyState().realm != null) {
                // Only the Realm path is compared here; unlike copyOrUpdate, no thread check is
                // made before returning the key.
                if (((BaseRealm)proxy.realmGet$proxyState().realm).c.c.equals(realm.c.c)) {
                    return ((Row)proxy.realmGet$proxyState().row).getObjectKey();
                }
            }
        }
        final Table table = realm.v.g(roProduct.class);
        final long tablePtr = table.a;
        final V0_2 clazz = (V0_2)realm.v.d(roProduct.class);
        final long pkColumnKey = clazz.e;
        roProduct.realmGet$hash();
        final long nativeFindFirstInt = Table.nativeFindFirstInt(tablePtr, pkColumnKey, roProduct.realmGet$hash());
        long nativeCreateNewObjectWithPrimaryKey;
        // nativeFindFirstInt returns -1 when no row has this hash. For example, hash 42 with no
        // match creates a new row keyed by 42, while a match reuses that row, so the call acts as
        // an upsert.
        if (nativeFindFirstInt == -1L) {
            nativeCreateNewObjectWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, roProduct.realmGet$hash());
        }
        else {
            nativeCreateNewObjectWithPrimaryKey = nativeFindFirstInt;
        }
        // The key is stored before the fields are written, so the map already holds it while the
        // remaining columns are set.
        map.put(roProduct, nativeCreateNewObjectWithPrimaryKey);
        Table.nativeSetLong(tablePtr, clazz.f, nativeCreateNewObjectWithPrimaryKey, roProduct.realmGet$productId(), false);
        final String realmGet$productType = roProduct.realmGet$productType();
        if (realmGet$productType != null) {
            Table.nativeSetString(tablePtr, clazz.g, nativeCreateNewObjectWithPrimaryKey, realmGet$productType, false);
        }
        else {
            // A null productType is written as null here; the proxy setter rejects null instead.
            Table.nativeSetNull(tablePtr, clazz.g, nativeCreateNewObjectWithPrimaryKey, false);
        }
        Table.nativeSetLong(tablePtr, clazz.h, nativeCreateNewObjectWithPrimaryKey, roProduct.realmGet$lastPlayedDate(), false);
        Table.nativeSetLong(tablePtr, clazz.i, nativeCreateNewObjectWithPrimaryKey, roProduct.realmGet$lastSyncDate(), false);
        Table.nativeSetLong(tablePtr, clazz.j, nativeCreateNewObjectWithPrimaryKey, roProduct.realmGet$addedDate(), false);
        // The list column is rebuilt from the source list in order, with nulls going through h().
        // A null source list adds nothing after J().
        final OsList osList = new OsList(table.p(nativeCreateNewObjectWithPrimaryKey), clazz.k);
        osList.J();
        final RealmList list = roProduct.realmGet$trackProductIds();
        if (list != null) {
            for (final Integer n3 : (Iterable<Integer>)list) {
                if (n3 == null) {
                    osList.h();
                }
                else {
                    osList.g(n3.longValue());
                }
            }
        }
        Table.nativeSetBoolean(tablePtr, clazz.l, nativeCreateNewObjectWithPrimaryKey, roProduct.realmGet$isFullyDownloaded(), false);
        return nativeCreateNewObjectWithPrimaryKey;
    }

    /**
     * Applies the same find-or-create and field writes as insert to each element of iterator,
     * sharing one table lookup and one set of column keys across the loop.
     */
    public static void insertAll(final Realm realm, final Iterator iterator, final HashMap map) {
        final Table table = realm.v.g(roProduct.class);
        final long tablePtr = table.a;
        final V0_2 clazz = (V0_2)realm.v.d(roProduct.class);
        final long pkColumnKey = clazz.e;
        while (iterator.hasNext()) {
            final roProduct realmModel = (roProduct)iterator.next();
            // Elements already in map are skipped, so an object repeated in the iterator, or
            // written earlier with the same map, is processed only once.
            if (map.containsKey(realmModel)) {
                continue;
            }
            if (realmModel instanceof RealmObjectProxy && !RealmObject.isFrozen(realmModel)) {
                final RealmObjectProxy proxy = (RealmObjectProxy)realmModel;
                // A live object already in this Realm is mapped to its current object key and left
                // unwritten.
                if (proxy.realmGet$proxyState().realm != null && ((BaseRealm)proxy.realmGet$proxyState().realm).c.c.equals(realm.c.c)) {
                    map.put(realmModel, ((Row)proxy.realmGet$proxyState().row).getObjectKey());
                    continue;
                }
            }
            realmModel.realmGet$hash();
            final long nativeFindFirstInt = Table.nativeFindFirstInt(tablePtr, pkColumnKey, realmModel.realmGet$hash());
            long nativeCreateNewObjectWithPrimaryKey;
            if (nativeFindFirstInt == -1L) {
                nativeCreateNewObjectWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, realmModel.realmGet$hash());
            }
            else {
                nativeCreateNewObjectWithPrimaryKey = nativeFindFirstInt;
            }
            map.put(realmModel, nativeCreateNewObjectWithPrimaryKey);
            Table.nativeSetLong(tablePtr, clazz.f, nativeCreateNewObjectWithPrimaryKey, realmModel.realmGet$productId(), false);
            final String realmGet$productType = realmModel.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tablePtr, clazz.g, nativeCreateNewObjectWithPrimaryKey, realmGet$productType, false);
            }
            else {
                Table.nativeSetNull(tablePtr, clazz.g, nativeCreateNewObjectWithPrimaryKey, false);
            }
            Table.nativeSetLong(tablePtr, clazz.h, nativeCreateNewObjectWithPrimaryKey, realmModel.realmGet$lastPlayedDate(), false);
            Table.nativeSetLong(tablePtr, clazz.i, nativeCreateNewObjectWithPrimaryKey, realmModel.realmGet$lastSyncDate(), false);
            Table.nativeSetLong(tablePtr, clazz.j, nativeCreateNewObjectWithPrimaryKey, realmModel.realmGet$addedDate(), false);
            final OsList osList = new OsList(table.p(nativeCreateNewObjectWithPrimaryKey), clazz.k);
            osList.J();
            final RealmList list = realmModel.realmGet$trackProductIds();
            if (list != null) {
                for (final Integer n3 : (Iterable<Integer>)list) {
                    if (n3 == null) {
                        osList.h();
                    }
                    else {
                        osList.g(n3.longValue());
                    }
                }
            }
            Table.nativeSetBoolean(tablePtr, clazz.l, nativeCreateNewObjectWithPrimaryKey, realmModel.realmGet$isFullyDownloaded(), false);
        }
    }

    /**
     * An invalid object prints only "Invalid object", and no field getter is called for it.
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        final StringBuilder sb = new StringBuilder("roProduct = proxy[");
        sb.append("{hash:");
        sb.append(this.realmGet$hash());
        sb.append("}");
        sb.append(",");
        sb.append("{productId:");
        sb.append(this.realmGet$productId());
        sb.append("}");
        sb.append(",");
        sb.append("{productType:");
        sb.append(this.realmGet$productType());
        sb.append("}");
        sb.append(",");
        sb.append("{lastPlayedDate:");
        sb.append(this.realmGet$lastPlayedDate());
        sb.append("}");
        sb.append(",");
        sb.append("{lastSyncDate:");
        sb.append(this.realmGet$lastSyncDate());
        sb.append("}");
        sb.append(",");
        sb.append("{addedDate:");
        sb.append(this.realmGet$addedDate());
        sb.append("}");
        sb.append(",");
        sb.append("{trackProductIds:");
        sb.append("RealmList<Integer>[");
        // The list is shown by size only. For example, three ids print as
        // {trackProductIds:RealmList<Integer>[3]}.
        sb.append(this.realmGet$trackProductIds().size());
        sb.append("]");
        sb.append("}");
        sb.append(",");
        sb.append("{isFullyDownloaded:");
        sb.append(this.realmGet$isFullyDownloaded());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Combines Realm path, table name and object key, the same three identity values that equals
     * compares, so equal proxies give equal hashes.
     */
    @Override
    public final int hashCode() {
        final BaseRealm realm = (BaseRealm)this.proxyState.realm;
        final String path = realm.c.c;
        final String tableName = ((Row)this.proxyState.row).getTable().n();
        final long objectKey = ((Row)this.proxyState.row).getObjectKey();
        int keyHash = 0;
        int hashCode;
        if (path != null) {
            hashCode = path.hashCode();
        }
        else {
            hashCode = 0;
        }
        int hashCode2;
        if (tableName != null) {
            hashCode2 = tableName.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // Starts from 17 * 31 = 527 plus the path hash, then folds in the table name hash with
        // another multiply by 31.
        final int partial = (hashCode + 527) * 31 + hashCode2;
        final long highBits = objectKey >>> 32;
        // Folds the key's high 32 bits into its low ones. For example, key 5 gives 0 ^ 5 = 5, and
        // key 0 gives 0.
        if (objectKey != 0L) {
            keyHash = (int)(highBits ^ objectKey);
        }
        return (partial * 31 + keyHash);
    }

    /**
     * Two proxies are equal only when they are the same exact class and share Realm path, D()
     * result, version ID, table name and object key.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is compared exactly, so subclasses or other RealmObjectProxy types never
        // compare equal.
        if (obj == null || W0_2.class != obj.getClass()) {
            return false;
        }
        final W0_2 roProductProxy = (W0_2)obj;
        final BaseRealm realm = (BaseRealm)this.proxyState.realm;
        final BaseRealm otherRealm = (BaseRealm)roProductProxy.proxyState.realm;
        final String path = realm.c.c;
        final String otherPath = otherRealm.c.c;
        boolean equals;
        if (path == null) {
            equals = (otherPath == null);
        }
        else {
            equals = path.equals(otherPath);
        }
        // Because the version ID must match, two proxies for the same row read at different
        // version IDs compare unequal.
        if (equals && realm.D() == otherRealm.D() && realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            final String tableName = ((Row)this.proxyState.row).getTable().n();
            final String otherTableName = ((Row)roProductProxy.proxyState.row).getTable().n();
            boolean equals2;
            if (tableName == null) {
                equals2 = (otherTableName == null);
            }
            else {
                equals2 = tableName.equals(otherTableName);
            }
            // The object key identifies the row within its table, so it is compared last, after
            // path and table name match.
            if (equals2 && ((Row)this.proxyState.row).getObjectKey() == ((Row)roProductProxy.proxyState.row).getObjectKey()) {
                return true;
            }
        }
        return false;
    }
}
