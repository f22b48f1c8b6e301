/*
 * Keeps one history record in a database table and lets unmanaged objects be stored there. The
 * static c returns a proxy bound to a stored copy, while d and e write fields directly through
 * native table calls and return or cache row keys. All three find rows by audiobookId and consult
 * a caller-supplied cache map, so a source object met twice is handled once. A proxy takes its
 * realm, row and column keys from the thread-local context j_2 when a() runs, and every later
 * accessor depends on that state. Setters act in two modes, depending on whether the proxy state
 * is still under construction.
 */
package io.realm;

import com.galraro.data.realm.model.roAudiobookReadHistory;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Proxy for roAudiobookReadHistory that reads and writes through row b.row, using column keys from
 * a. Copies and inserts match rows by audiobookId.
 */
public final class s0_2 extends roAudiobookReadHistory implements io.realm.internal.x_2 {

    /**
     * Built once in the static block from the four property definitions below.
     */
    public static final OsObjectSchemaInfo c;

    /**
     * Column keys read by every accessor: the getters use e for audiobookId, f for
     * totalElapsedTime, g for totalTime and h for isFinished. Stays null until a() fills it.
     */
    public r0_2 a;
    /**
     * Realm, row and construction flags for this proxy; null until the first a() call, which is
     * why a() tests it first.
     */
    public ProxyState b;

    // Expected schema: primary key audiobookId plus three required fields
    static {
        // The count 4 equals the number of property calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roAudiobookReadHistory", 4);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        builder.c("audiobookId", integerType, true, true);
        builder.c("totalElapsedTime", integerType, false, true);
        builder.c("totalTime", integerType, false, true);
        builder.c("isFinished", RealmFieldType.BOOLEAN, false, true);
        c = builder.e();
    }

    public s0_2() {
        b.setConstructionFinished();
    }

    @Override
    public final void a() {
        // Returning early means a second call never replaces the realm or row set by the first.
        if (this.b != null) {
            return;
        }
        // Reads the thread-local context, so the values taken are whatever that thread's context
        // holds right now; in c the context is filled just before each new s0_2() and cleared
        // after.
        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        this.a = (r0_2) context.c;
        final ProxyState proxyState = new ProxyState(this);
        this.b = proxyState;
        proxyState.realm = context.a;
        proxyState.row = context.b;
        // acceptDefaultValue later decides whether setters write anything while the state is under
        // construction.
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @Override
    public final ProxyState b() {
        return b;
    }

    /**
     * Returns a managed roAudiobookReadHistory for object. An unfrozen proxy whose realm has the
     * same c.c string is returned as is, and one whose realm has a different b is rejected.
     * Otherwise the cache is consulted; with update set, the row holding the same audiobookId is
     * reused, and if none exists the method falls through and inserts a new row.
     */
    public static roAudiobookReadHistory c(Realm realm, r0_2 columnInfo, roAudiobookReadHistory object, boolean update, HashMap cache, Set flags) {
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 realmProxy = (io.realm.internal.x_2) object;
            if (realmProxy.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) realmProxy.b().realm;
                // Comparing the b values rejects proxies from a realm on another thread, as the
                // message states.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Matching c.c strings mean the object already lives in this realm, so no copy is
                // made.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal contextHolder = BaseRealm.j_2;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
        // A source already copied with this cache maps to its earlier result, so repeated
        // references share one proxy.
        io.realm.internal.x_2 cachedRealmObject = (io.realm.internal.x_2) cache.get(object);
        if (cachedRealmObject != null) {
            return (roAudiobookReadHistory) cachedRealmObject;
        }

        RealmSchema schema = realm.v;
        s0_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.g(roAudiobookReadHistory.class);
            long pkColumnKey = columnInfo.e;
            long audiobookId = object.realmGet$audiobookId();
            // Searches the primary key column for the source id; -1 means no row holds it, and the
            // method then takes the insert path below.
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnKey, audiobookId);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The context is filled only for the constructor call, and the finally block
                    // clears it even if construction throws.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new s0_2();
                    // Caching before the fields are written lets later lookups of the same source
                    // find this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Reached only when a matching row was found: the four source values go to a builder with
        // flags, F() is called, and the proxy made above is returned.
        if (canUpdate) {
            Table table = schema.g(roAudiobookReadHistory.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.e(columnInfo.e, object.realmGet$audiobookId());
            builder.h(columnInfo.f, object.realmGet$totalElapsedTime());
            builder.h(columnInfo.g, object.realmGet$totalTime());
            builder.b(columnInfo.h, object.realmGet$isFinished());
            builder.F();
            return realmObject;
        }

        io.realm.internal.x_2 cachedCopy = (io.realm.internal.x_2) cache.get(object);
        if (cachedCopy != null) {
            return (roAudiobookReadHistory) cachedCopy;
        }

        Table table = schema.g(roAudiobookReadHistory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.e, object.realmGet$audiobookId());
        builder.h(columnInfo.f, object.realmGet$totalElapsedTime());
        builder.h(columnInfo.g, object.realmGet$totalTime());
        builder.b(columnInfo.h, object.realmGet$isFinished());

        // E() yields the row the new proxy is bound to; its column info is taken from the schema
        // rather than from the columnInfo argument.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) contextHolder.get();
        io.realm.internal.ColumnInfo rowColumnInfo = schema.d(roAudiobookReadHistory.class);
        List excludeFields = Collections.EMPTY_LIST;
        copyContext.b(realm, row, rowColumnInfo, false);
        s0_2 realmObjectCopy = new s0_2();
        // Clears the context once the proxy is built, so later code on this thread does not see
        // this row.
        copyContext.a();
        cache.put(object, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into the realm and returns its row key. A live proxy whose realm has the
     * same c.c string is not written; its existing object key is returned. Otherwise the row with
     * the same audiobookId is found or created, and the three other fields are overwritten with
     * false as the final argument of each native setter.
     */
    public static long d(Realm realm, roAudiobookReadHistory object, HashMap cache) {
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 objectProxy = (io.realm.internal.x_2) object;
            if (objectProxy.b().realm != null && ((BaseRealm) objectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) objectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAudiobookReadHistory.class);
        long tableNativePtr = table.a;
        r0_2 columnInfo = (r0_2) realm.v.d(roAudiobookReadHistory.class);
        long pkColumnKey = columnInfo.e;
        object.realmGet$audiobookId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$audiobookId());
        // No row has this id, so one is created with it as primary key; audiobookId is set only
        // here, never overwritten on an existing row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$audiobookId());
        }
        // Records the row key so callers can map the source object to its stored row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$totalElapsedTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$totalTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isFinished(), false);
        return rowIndex;
    }

    /**
     * Batch form of d over an iterator. Objects already in the cache are skipped, so an object
     * listed twice is written once; a live proxy from a realm with the same c.c string only has
     * its object key recorded. Table, column info and key column are resolved once before the
     * loop.
     */
    public static void e(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roAudiobookReadHistory.class);
        long tableNativePtr = table.a;
        r0_2 columnInfo = (r0_2) realm.v.d(roAudiobookReadHistory.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            roAudiobookReadHistory object = (roAudiobookReadHistory) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
                io.realm.internal.x_2 objectProxy = (io.realm.internal.x_2) object;
                if (objectProxy.b().realm != null && ((BaseRealm) objectProxy.b().realm).c.c.equals(realm.c.c)) {
                    cache.put(object, ((io.realm.internal.z_2) objectProxy.b().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$audiobookId();
            // Same find-or-create step as in d: -1 leads to a new row keyed by this id.
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$audiobookId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$audiobookId());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$totalElapsedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$totalTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$isFinished(), false);
        }
    }

    /**
     * Example for id 7, 120 elapsed, 3600 total, unfinished: roAudiobookReadHistory =
     * proxy[{audiobookId:7},{totalElapsedTime:120},{totalTime:3600},{isFinished:false}]. An
     * invalid object yields only the fixed text, and no getter is called.
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roAudiobookReadHistory = proxy[");
        stringBuilder.append("{audiobookId:");
        stringBuilder.append(realmGet$audiobookId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalElapsedTime:");
        stringBuilder.append(realmGet$totalElapsedTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalTime:");
        stringBuilder.append(realmGet$totalTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFinished:");
        stringBuilder.append(realmGet$isFinished());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the c.c string, table name and object key, a subset of what equals compares, with
     * the 17/31 scheme; a null name adds 0 and the key is folded to 32 bits by XOR of its halves.
     * Example: both names null and key 5 give 31*(31*17) + 5 = 16342.
     */
    @Override
    public final int hashCode() {
        ProxyState proxyState = this.b;
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((io.realm.internal.z_2) proxyState.row).getTable().n();
        long objectKey = ((io.realm.internal.z_2) this.b.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * True only for another s0_2 with equal c.c strings, the same D() result, equal version IDs
     * from e, equal table names and the same object key, checked in that order. Any other class,
     * including a plain roAudiobookReadHistory, is never equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o != null && s0_2.class == o.getClass()) {
            s0_2 other = (s0_2) o;
            BaseRealm thisRealm = (BaseRealm) b.realm;
            BaseRealm otherRealm = (BaseRealm) other.b.realm;
            String thisPath = thisRealm.c.c;
            String otherPath = otherRealm.c.c;
            if (thisPath == null ? otherPath != null : !thisPath.equals(otherPath)) return false;
            if (thisRealm.D() != otherRealm.D()) return false;
            if (!thisRealm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                return false;
            }
            String thisTableName = ((io.realm.internal.z_2) b.row).getTable().n();
            String otherTableName = ((io.realm.internal.z_2) other.b.row).getTable().n();
            if (thisTableName == null ? otherTableName != null : !thisTableName.equals(otherTableName)) return false;
            return ((io.realm.internal.z_2) b.row).getObjectKey() == ((io.realm.internal.z_2) other.b.row).getObjectKey();
        }
        return false;
    }

    /**
     * Calls c() on the realm before each read. The stored value is a long and the cast keeps only
     * its low 32 bits, so 4294967297 comes back as 1.
     */
    @Override
    public final int realmGet$audiobookId() {
        ((BaseRealm) b.realm).c();
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.e);
    }

    @Override
    public final boolean realmGet$isFinished() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getBoolean(a.h);
    }

    /**
     * Same check-then-read pattern as realmGet$audiobookId, without narrowing.
     */
    @Override
    public final long realmGet$totalElapsedTime() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getLong(a.f);
    }

    @Override
    public final long realmGet$totalTime() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getLong(a.g);
    }

    /**
     * After construction the call throws the exception built by c0_2.f. During construction it
     * returns without writing, since the key is supplied when the row is created, as in c and d.
     */
    @Override
    public final void realmSet$audiobookId(int value) {
        ProxyState proxyState = this.b;
        if (!proxyState.underConstruction) {
            throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'audiobookId' cannot be changed after object was created.");
        }
    }

    /**
     * During construction the value is written only if acceptDefaultValue is set, directly through
     * the table by object key; otherwise it is dropped. After construction c() runs on the realm,
     * then the row is updated.
     */
    @Override
    public final void realmSet$isFinished(boolean value) {
        ProxyState proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().y(a.h, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) this.b.row).setBoolean(a.h, value);
    }

    /**
     * Same two-mode pattern as realmSet$isFinished, on column f.
     */
    @Override
    public final void realmSet$totalElapsedTime(long value) {
        ProxyState proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().A(a.f, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) this.b.row).setLong(a.f, value);
    }

    /**
     * Same two-mode pattern as realmSet$isFinished, on column g.
     */
    @Override
    public final void realmSet$totalTime(long value) {
        ProxyState proxyState = this.b;
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) proxyState.row;
            row.getTable().A(a.g, row.getObjectKey(), value);
            return;
        }
        ((BaseRealm) proxyState.realm).c();
        ((io.realm.internal.z_2) this.b.row).setLong(a.g, value);
    }
}
