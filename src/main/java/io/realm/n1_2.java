/*
 * Binds roVolume objects to a Realm table with three integer columns (hash, firstTrackIndex and
 * lastTrackIndex), and provides the managed proxy that reads and writes those columns through a
 * bound row. The static helpers move data across the boundary: c copies a plain object into the
 * Realm as a proxy, d copies a managed one back out, and e and f write rows directly and return
 * object keys. Each helper records what it produced in the caller's HashMap so that repeated
 * sources are handled once. A proxy gets its realm, row and column keys from the thread-local
 * BaseRealm.j_2 context, so callers must fill that context before constructing the proxy.
 */
package io.realm;

import com.galraro.data.realm.model.roVolume;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;


/**
 * Column keys e, f and g in the m1_2 column info hold hash, firstTrackIndex and lastTrackIndex, in
 * that order.
 */
public final class n1_2 extends roVolume
        implements RealmObjectProxy {

    /**
     * Shared, immutable schema description built once when the class loads.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column info taken from the thread-local context in a(); every getter and setter uses it to
     * find column keys.
     */
    public m1_2 a;
    /**
     * Proxy state; stays null until a() fills it from the context.
     */
    public ProxyState b;

    // Schema of roVolume: three integer columns, keyed by hash
    static {
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.INTEGER;
        long[] persistedProperties = {Property.nativeCreatePersistedProperty("hash", "", Property.a(type, true), true, false),
                Property.nativeCreatePersistedProperty("firstTrackIndex", "", Property.a(type, true), false, false),
                Property.nativeCreatePersistedProperty("lastTrackIndex", "", Property.a(type, true), false, false)};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("roVolume");
        // No computed properties are declared, so only the three persisted integers make up the
        // schema.
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        c = info;
    }

    public n1_2() {
        b.setConstructionFinished();
    }

    // Copies an object into the Realm; with update set, an existing row with the same hash is overwritten
    public static roVolume c(Realm realm, m1_2 columnInfo, roVolume volume, boolean update, HashMap cache, Set flags) {
        // Frozen objects skip this shortcut and are copied like plain objects.
        if (volume instanceof RealmObjectProxy && !RealmObject.isFrozen(volume)) {
            RealmObjectProxy managed = (RealmObjectProxy) volume;
            if ((BaseRealm) managed.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) managed.b().realm;
                // Realms opened on different threads are rejected; the b fields are compared by
                // reference.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm with the same path needs no copy and is
                // returned unchanged.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return volume;
                }
            }
        }
        ThreadLocal objectContext = BaseRealm.j_2;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) objectContext.get();
        // The cache maps each source object to its proxy, so an object reached twice in one copy
        // yields one proxy.
        RealmObjectProxy cached = (RealmObjectProxy) cache.get(volume);
        if (cached != null) {
            return (roVolume) cached;
        }
        RealmSchema schema = realm.v;
        n1_2 realmObject = null;
        if (update) {
            Table table = schema.g(roVolume.class);
            long hashColumn = columnInfo.e;
            long hash = volume.realmGet$hash();
            // The native lookup returns -1 when no row has this hash. For example, copying hash 42
            // into an empty table drops to the insert path below with update cleared.
            long objectKey = Table.nativeFindFirstInt(table.a, hashColumn, hash);
            if (objectKey == -1L) {
                update = false;
            } else {
                try {
                    UncheckedRow row = table.p(objectKey);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The context is filled before new n1_2() because the proxy's a() reads the
                    // realm, row and column info from it.
                    context.b(realm, row, columnInfo, false);
                    realmObject = new n1_2();
                    cache.put(volume, realmObject);
                } finally {
                    // Running context.a() in finally pairs it with the b(...) call above, even
                    // when the row lookup or construction throws.
                    context.a();
                }
            }
        }
        if (update) {
            Table table = schema.g(roVolume.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.e(columnInfo.e, volume.realmGet$hash());
            builder.e(columnInfo.f, volume.realmGet$firstTrackIndex());
            builder.e(columnInfo.g, volume.realmGet$lastTrackIndex());

            // The update path finishes with F() and returns the proxy built for the found row,
            // while the insert path below uses E(), which returns the new row.
            builder.F();
            return realmObject;
        }
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(volume);
        if (cachedProxy != null) {
            return (roVolume) cachedProxy;
        }
        Table table = schema.g(roVolume.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.e(columnInfo.e, volume.realmGet$hash());
        builder.e(columnInfo.f, volume.realmGet$firstTrackIndex());
        builder.e(columnInfo.g, volume.realmGet$lastTrackIndex());
        // The row is created first, then the context is filled with it and the schema's column
        // info, and a proxy is built around it.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) objectContext.get();
        ColumnInfo rowColumnInfo = schema.d(roVolume.class);
        List excludeFields = Collections.EMPTY_LIST;
        newContext.b(realm, row, rowColumnInfo, false);
        n1_2 proxy = new n1_2();
        newContext.a();
        // The proxy is cached only after the context call a(), so later lookups for the same
        // source return this proxy.
        cache.put(volume, proxy);
        return proxy;
    }

    // Makes an unmanaged copy of a managed object
    public static roVolume d(roVolume volume, int depth, HashMap cache) {
        if (depth <= Integer.MAX_VALUE && volume != null) {
            // The cache stores the depth at which each copy was made. If the copy was made at
            // depth 3, a request at depth 5 returns it as is, while a request at depth 1 refills
            // its fields and lowers the stored depth to 1.
            RealmObjectProxy.CacheData cachedData = (RealmObjectProxy.CacheData) cache.get(volume);
            roVolume unmanagedObject;
            if (cachedData == null) {
                unmanagedObject = new roVolume();
                cache.put(volume, new RealmObjectProxy.CacheData(depth, unmanagedObject));
            } else {
                int minDepth = cachedData.a;
                RealmObject cachedObject = cachedData.b;
                if (depth >= minDepth) {
                    return (roVolume) cachedObject;
                }
                unmanagedObject = (roVolume) cachedObject;
                cachedData.a = depth;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) volume).b().realm;
            // All three fields are read from the managed source and copied by value into the plain
            // object.
            unmanagedObject.realmSet$hash(volume.realmGet$hash());
            unmanagedObject.realmSet$firstTrackIndex(volume.realmGet$firstTrackIndex());
            unmanagedObject.realmSet$lastTrackIndex(volume.realmGet$lastTrackIndex());

            return unmanagedObject;
        }
        return null;
    }

    // Inserts a new row; a row with the same hash already present is an error
    public static long e(Realm realm, roVolume volume, HashMap cache) {
        if (volume instanceof RealmObjectProxy && !RealmObject.isFrozen(volume)) {
            RealmObjectProxy managed = (RealmObjectProxy) volume;
            // Managed objects of a Realm with the same path already have a row, so its key is
            // returned without writing.
            if ((BaseRealm) managed.b().realm != null && ((BaseRealm) managed.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) managed.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roVolume.class);
        long tablePtr = table.a;
        m1_2 columnInfo = (m1_2) realm.v.d(roVolume.class);
        long hashColumn = columnInfo.e;
        // The getter returns an int, which is autoboxed here.
        Integer hash = volume.realmGet$hash();
        if (Table.nativeFindFirstInt(tablePtr, hashColumn, volume.realmGet$hash()) != -1L) {
            Table.D(hash);
            throw null;
        }
        long objectKey = OsObject.createRowWithPrimaryKey(table, hashColumn, volume.realmGet$hash());
        // The cache records the object key for the source object, not a proxy.
        cache.put(volume, objectKey);
        // The trailing false passed to nativeSetLong applies to both integer columns.
        Table.nativeSetLong(tablePtr, columnInfo.f, objectKey, volume.realmGet$firstTrackIndex(), false);
        Table.nativeSetLong(tablePtr, columnInfo.g, objectKey, volume.realmGet$lastTrackIndex(), false);
        return objectKey;
    }

    // Inserts a row or overwrites the one with the same hash
    public static long f(Realm realm, roVolume volume, HashMap cache) {
        if (volume instanceof RealmObjectProxy && !RealmObject.isFrozen(volume)) {
            RealmObjectProxy managed = (RealmObjectProxy) volume;
            if ((BaseRealm) managed.b().realm != null && ((BaseRealm) managed.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) managed.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roVolume.class);
        long tablePtr = table.a;
        m1_2 columnInfo = (m1_2) realm.v.d(roVolume.class);
        long hashColumn = columnInfo.e;
        volume.realmGet$hash();
        // A find-or-create on hash: with hash 7 already at key 12, both index columns of row 12
        // are overwritten; otherwise a new row keyed by 7 is created first.
        long objectKey = Table.nativeFindFirstInt(tablePtr, hashColumn, volume.realmGet$hash());
        if (objectKey == -1L) {
            objectKey = OsObject.createRowWithPrimaryKey(table, hashColumn, volume.realmGet$hash());
        }
        cache.put(volume, objectKey);
        Table.nativeSetLong(tablePtr, columnInfo.f, objectKey, volume.realmGet$firstTrackIndex(), false);
        Table.nativeSetLong(tablePtr, columnInfo.g, objectKey, volume.realmGet$lastTrackIndex(), false);
        return objectKey;
    }

    @Override
    public final void a() {
        // Once the state is set, later calls leave it unchanged.
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        this.a = (m1_2) context.c;
        ProxyState proxyState = new ProxyState(this);
        this.b = proxyState;
        proxyState.realm = context.a;
        proxyState.row = context.b;
        // acceptDefaultValue and excludeFields are copied from the context; the setters consult
        // acceptDefaultValue while the object is under construction.
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @Override
    public final ProxyState b() {
        return b;
    }

    @Override
    @SuppressWarnings("cast")
    public final int realmGet$hash() {
        ((BaseRealm) b.realm).c();
        // The column stores a long; the cast keeps only its low 32 bits.
        return (int) ((Row) b.row).getLong(a.e);
    }

    @Override
    public final void realmSet$hash(int value) {
        // During construction the value is ignored, because the primary key was already set when
        // the row was created.
        if (b.underConstruction) {
            return;
        }

        // This is a primary key field and should be set only once during object construction.
        throw c0_2.f((BaseRealm) b.realm, "Primary key field 'hash' cannot be changed after object was created.");
    }

    @Override
    public final int realmGet$firstTrackIndex() {
        ((BaseRealm) b.realm).c();
        return (int) ((Row) b.row).getLong(a.f);
    }

    @Override
    public final void realmSet$firstTrackIndex(int value) {
        if (b.underConstruction) {
            // While under construction, a value is written only when the context allowed default
            // values; otherwise the call does nothing.
            if (!b.acceptDefaultValue) {
                return;
            }
            final Row row = (Row) b.row;
            // Under construction the write goes through the table's A with the row's object key
            // instead of through the row's setLong.
            row.getTable().A(a.f, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) b.realm).c();
        ((Row) b.row).setLong(a.f, value);
    }

    @Override
    public final int realmGet$lastTrackIndex() {
        ((BaseRealm) b.realm).c();
        return (int) ((Row) b.row).getLong(a.g);
    }

    @Override
    public final void realmSet$lastTrackIndex(int value) {
        if (b.underConstruction) {
            // This has the same construction rule as firstTrackIndex, applied to column g.
            if (!b.acceptDefaultValue) {
                return;
            }
            final Row row = (Row) b.row;
            row.getTable().A(a.g, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) b.realm).c();
        ((Row) b.row).setLong(a.g, value);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // A deleted or closed object prints a fixed marker instead of reading columns that no
        // longer exist.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as "roVolume =
        // proxy[{hash:1},{firstTrackIndex:0},{lastTrackIndex:4}]".
        StringBuilder stringBuilder = new StringBuilder("roVolume = proxy[");
        stringBuilder.append("{hash:");
        stringBuilder.append(realmGet$hash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firstTrackIndex:");
        stringBuilder.append(realmGet$firstTrackIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastTrackIndex:");
        stringBuilder.append(realmGet$lastTrackIndex());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // The hash combines the realm path, the table name and the object key, so proxies for the
        // same row in the same file hash alike.
        String realmName = ((BaseRealm) b.realm).c.c;
        String tableName = ((Row) b.row).getTable().n();
        long rowIndex = ((Row) b.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int: key 5 gives 5 ^ 0 = 5, while the high bits of
        // large keys are XORed into the low bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Subclasses and plain roVolume objects never compare equal to a proxy.
        if (n1_2.class != obj.getClass()) return false;
        n1_2 other = (n1_2) obj;

        BaseRealm thisRealm = (BaseRealm) b.realm;
        BaseRealm otherRealm = (BaseRealm) other.b.realm;
        String path1 = thisRealm.c.c;
        String path2 = otherRealm.c.c;
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Beyond the path, both realms must agree on D() and on the version ID, so proxies for one
        // row taken at different versions are unequal.
        if (thisRealm.D() != otherRealm.D())
            return false;
        if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID()))
            return false;

        String tableName = ((Row) b.row).getTable().n();
        String otherTableName = ((Row) other.b.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row identity check comes last, after the realm and table checks have passed.
        if (((Row) b.row).getObjectKey() != ((Row) other.b.row).getObjectKey())
            return false;

        return true;
    }
}
