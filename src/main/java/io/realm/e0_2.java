/*
 * Binds the roAlarm model to a Realm table row: each getter and setter reads or writes one column
 * of the row held in proxyState, using column keys from the d0_2 column info. A proxy gets its
 * realm, row and column info through a() from the thread-local context in BaseRealm.j_2. A caller
 * must therefore prepare that context with b(...) before constructing a proxy and call a() on it
 * afterwards, as copyOrUpdate does. The static methods move an unmanaged roAlarm into a realm:
 * copyOrUpdate returns a proxy, while insert, insertOrUpdate and insertAll write the columns
 * directly and record row keys in the caller's map. Rows are matched by the integer alarmId
 * primary key.
 */
package io.realm;

import com.galraro.data.realm.model.roAlarm;

import io.realm.internal.ColumnInfo;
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
import java.util.Set;

/**
 * Proxy for {@link roAlarm} backed by a Realm row.
 */
public final class e0_2 extends roAlarm implements RealmObjectProxy {

    /**
     * Built once when the class loads, from the six properties declared in
     * createExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Holds the column keys used by the accessors: e is alarmId, f is ringTime, g is ringToneName,
     * h is ringToneUrl, i is sampleFile and j is isSwitchedOn.
     */
    public d0_2 columnInfo;
    /**
     * Null until a() runs; every accessor, equals and hashCode dereference it, so none of them
     * work on a proxy that was never given a context.
     */
    public ProxyState proxyState;

    /**
     * Needs proxyState to be non-null by the time this body runs; copyOrUpdate sets up the
     * thread-local context with b(...) before each construction so that a() can fill it.
     */
    public e0_2() {
        // Ends the construction phase, so later setter calls write through the row instead of
        // following the acceptDefaultValue rule.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public final void a() {
        // Makes the call idempotent: a second call keeps the first state instead of rebinding the
        // proxy to whatever context the thread holds now.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context prepared by the caller on this thread; its a, b, c, d and e slots
        // become the realm, row, column info, acceptDefaultValue and excludeFields.
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.j_2.get();
        this.columnInfo = (d0_2) realmObjectContext.c;
        ProxyState newProxyState = new ProxyState(this);
        this.proxyState = newProxyState;
        newProxyState.realm = realmObjectContext.a;
        newProxyState.row = realmObjectContext.b;
        newProxyState.acceptDefaultValue = realmObjectContext.d;
        newProxyState.excludeFields = realmObjectContext.e;
    }

    @Override
    public final ProxyState b() {
        return this.proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 6 matches the six properties added below, so adding or removing a field means
        // changing both.
        OsObjectSchemaInfo.Builder schemaBuilder = new OsObjectSchemaInfo.Builder("roAlarm", 6);
        // Only alarmId is added with true as the third argument, and it is the column that every
        // method here looks rows up by.
        schemaBuilder.c("alarmId", RealmFieldType.INTEGER, true, true);
        schemaBuilder.c("ringTime", RealmFieldType.INTEGER, false, true);
        schemaBuilder.c("ringToneName", RealmFieldType.STRING, false, true);
        schemaBuilder.c("ringToneUrl", RealmFieldType.STRING, false, true);
        schemaBuilder.c("sampleFile", RealmFieldType.STRING, false, true);
        schemaBuilder.c("isSwitchedOn", RealmFieldType.BOOLEAN, false, true);
        return schemaBuilder.e();
    }

    /**
     * Returns a managed roAlarm for the given object, either reusing it, reusing a proxy already
     * in map, or writing its fields to a row. With update set, an existing row with the same
     * alarmId is overwritten instead of a new one being created.
     */
    public static roAlarm copyOrUpdate(Realm realm, d0_2 alarmColumnInfo, roAlarm alarm, boolean update, HashMap map, Set set) {
        // Frozen objects skip this shortcut and are always copied.
        if ((alarm instanceof RealmObjectProxy) && !RealmObject.isFrozen(alarm)) {
            RealmObjectProxy sourceProxy = (RealmObjectProxy) alarm;
            if ((BaseRealm) sourceProxy.b().realm != null) {
                BaseRealm baseRealm = (BaseRealm) sourceProxy.b().realm;
                // A live object from a realm whose b differs from this realm's b is rejected
                // outright rather than copied.
                if (baseRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (baseRealm.c.c.equals(realm.c.c)) {
                    return alarm;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.j_2.get();
        // The map tracks objects already converted in this call chain, so an alarm reached twice
        // is copied only once.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) map.get(alarm);
        if (cachedProxy != null) {
            return (roAlarm) cachedProxy;
        }
        e0_2 alarmProxy = null;
        if (update) {
            Table table = realm.v.g(roAlarm.class);
            long primaryKeyColumn = alarmColumnInfo.e;
            long alarmId = alarm.realmGet$alarmId();
            // Looks up the alarmId in primary key column e; -1 means no row has that key.
            long rowKey = Table.nativeFindFirstInt(table.a, primaryKeyColumn, alarmId);
            if (rowKey == -1) {
                // With no match, the method falls through to the create path below, as if update
                // had never been requested.
                update = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowKey);
                    Collections.emptyList();
                    // Sets up the thread-local context so that the proxy built next binds to the
                    // existing row.
                    realmObjectContext.b(realm, row, alarmColumnInfo, false);
                    e0_2 existingProxy = new e0_2();
                    map.put(alarm, existingProxy);
                    // Called after the proxy is built and mapped, and again in the catch before
                    // rethrowing, so the context set by b(...) is closed out on both paths.
                    realmObjectContext.a();
                    alarmProxy = existingProxy;
                } catch (Throwable th) {
                    realmObjectContext.a();
                    throw th;
                }
            }
        }
        // Still true only when a row with this alarmId was found; all six columns of that row are
        // then rewritten from the source object through the builder's F().
        if (update) {
            Table table = realm.v.g(roAlarm.class);
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
            osObjectBuilder.e(alarmColumnInfo.e, Integer.valueOf(alarm.realmGet$alarmId()));
            osObjectBuilder.h(alarmColumnInfo.f, Long.valueOf(alarm.realmGet$ringTime()));
            osObjectBuilder.D(alarmColumnInfo.g, alarm.realmGet$ringToneName());
            osObjectBuilder.D(alarmColumnInfo.h, alarm.realmGet$ringToneUrl());
            osObjectBuilder.D(alarmColumnInfo.i, alarm.realmGet$sampleFile());
            osObjectBuilder.b(alarmColumnInfo.j, Boolean.valueOf(alarm.realmGet$isSwitchedOn()));
            osObjectBuilder.F();
            // The proxy was created before the write but reads the row lazily, so its getters
            // return the new values.
            return alarmProxy;
        }
        RealmObjectProxy copiedProxy = (RealmObjectProxy) map.get(alarm);
        if (copiedProxy != null) {
            return (roAlarm) copiedProxy;
        }
        // Create path: the builder collects all six values, including the primary key, and E()
        // creates the row in one step.
        Table table = realm.v.g(roAlarm.class);
        OsObjectBuilder newObjectBuilder = new OsObjectBuilder(table, set);
        newObjectBuilder.e(alarmColumnInfo.e, Integer.valueOf(alarm.realmGet$alarmId()));
        newObjectBuilder.h(alarmColumnInfo.f, Long.valueOf(alarm.realmGet$ringTime()));
        newObjectBuilder.D(alarmColumnInfo.g, alarm.realmGet$ringToneName());
        newObjectBuilder.D(alarmColumnInfo.h, alarm.realmGet$ringToneUrl());
        newObjectBuilder.D(alarmColumnInfo.i, alarm.realmGet$sampleFile());
        newObjectBuilder.b(alarmColumnInfo.j, Boolean.valueOf(alarm.realmGet$isSwitchedOn()));
        UncheckedRow newRow = newObjectBuilder.E();
        BaseRealm.RealmObjectContext newObjectContext = BaseRealm.j_2.get();
        ColumnInfo columnInfo = realm.v.d(roAlarm.class);
        Collections.emptyList();
        // The new proxy binds to newRow through this context, using the realm's own column info
        // for roAlarm.
        newObjectContext.b(realm, newRow, columnInfo, false);
        e0_2 newProxy = new e0_2();
        newObjectContext.a();
        // The new proxy is recorded only after the context is reset, and before returning, so
        // later lookups in the same chain reuse it.
        map.put(alarm, newProxy);
        return newProxy;
    }

    /**
     * Creates one new row for the alarm and returns its object key, which is also stored in map
     * under the alarm. Null strings are skipped, so those columns keep whatever the new row starts
     * with.
     */
    public static long insert(Realm realm, roAlarm alarm, HashMap map) {
        if ((alarm instanceof RealmObjectProxy) && !RealmObject.isFrozen(alarm)) {
            RealmObjectProxy sourceProxy = (RealmObjectProxy) alarm;
            // An object already managed by a realm at the same path is not written again; its
            // existing row key is returned.
            if ((BaseRealm) sourceProxy.b().realm != null && ((BaseRealm) sourceProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) sourceProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAlarm.class);
        long tableHandle = table.a;
        d0_2 alarmColumnInfo = (d0_2) realm.v.d(roAlarm.class);
        long primaryKeyColumn = alarmColumnInfo.e;
        Integer primaryKeyValue = Integer.valueOf(alarm.realmGet$alarmId());
        long rowKey;
        // A row is created only when no row has this alarmId yet.
        if (Table.nativeFindFirstInt(tableHandle, primaryKeyColumn, (long) alarm.realmGet$alarmId()) == -1) {
            rowKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, alarm.realmGet$alarmId());
        } else {
            Table.D(primaryKeyValue);
            throw null;
        }
        // Recorded before the field writes, so the map holds the key as soon as the row exists.
        map.put(alarm, Long.valueOf(rowKey));
        Table.nativeSetLong(tableHandle, alarmColumnInfo.f, rowKey, alarm.realmGet$ringTime(), false);
        String ringToneName = alarm.realmGet$ringToneName();
        if (ringToneName != null) {
            Table.nativeSetString(tableHandle, alarmColumnInfo.g, rowKey, ringToneName, false);
        }
        String ringToneUrl = alarm.realmGet$ringToneUrl();
        if (ringToneUrl != null) {
            Table.nativeSetString(tableHandle, alarmColumnInfo.h, rowKey, ringToneUrl, false);
        }
        String sampleFile = alarm.realmGet$sampleFile();
        if (sampleFile != null) {
            Table.nativeSetString(tableHandle, alarmColumnInfo.i, rowKey, sampleFile, false);
        }
        Table.nativeSetBoolean(tableHandle, alarmColumnInfo.j, rowKey, alarm.realmGet$isSwitchedOn(), false);
        return rowKey;
    }

    /**
     * Upserts by alarmId: it reuses the row with the same key or creates one, then overwrites
     * every non-key column. Unlike insert, a null string here explicitly sets the column to null.
     */
    public static long insertOrUpdate(Realm realm, roAlarm alarm, HashMap map) {
        if ((alarm instanceof RealmObjectProxy) && !RealmObject.isFrozen(alarm)) {
            RealmObjectProxy sourceProxy = (RealmObjectProxy) alarm;
            if ((BaseRealm) sourceProxy.b().realm != null && ((BaseRealm) sourceProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) sourceProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAlarm.class);
        long tableHandle = table.a;
        d0_2 alarmColumnInfo = (d0_2) realm.v.d(roAlarm.class);
        long primaryKeyColumn = alarmColumnInfo.e;
        long alarmId = alarm.realmGet$alarmId();
        long rowKey = Table.nativeFindFirstInt(tableHandle, primaryKeyColumn, alarmId);
        // Example: alarmId 7 with no row found gives -1, so a row keyed 7 is created; a second
        // call with alarmId 7 finds that row and only overwrites its fields.
        if (rowKey == -1) {
            rowKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, alarm.realmGet$alarmId());
        }
        map.put(alarm, Long.valueOf(rowKey));
        Table.nativeSetLong(tableHandle, alarmColumnInfo.f, rowKey, alarm.realmGet$ringTime(), false);
        String ringToneName = alarm.realmGet$ringToneName();
        if (ringToneName != null) {
            Table.nativeSetString(tableHandle, alarmColumnInfo.g, rowKey, ringToneName, false);
        } else {
            Table.nativeSetNull(tableHandle, alarmColumnInfo.g, rowKey, false);
        }
        String ringToneUrl = alarm.realmGet$ringToneUrl();
        if (ringToneUrl != null) {
            Table.nativeSetString(tableHandle, alarmColumnInfo.h, rowKey, ringToneUrl, false);
        } else {
            Table.nativeSetNull(tableHandle, alarmColumnInfo.h, rowKey, false);
        }
        String sampleFile = alarm.realmGet$sampleFile();
        if (sampleFile != null) {
            Table.nativeSetString(tableHandle, alarmColumnInfo.i, rowKey, sampleFile, false);
        } else {
            Table.nativeSetNull(tableHandle, alarmColumnInfo.i, rowKey, false);
        }
        Table.nativeSetBoolean(tableHandle, alarmColumnInfo.j, rowKey, alarm.realmGet$isSwitchedOn(), false);
        return rowKey;
    }

    /**
     * Applies the insertOrUpdate logic to each object in the iterator, looking up the table and
     * column info once for the whole batch. Each processed object is added to map, which also lets
     * the loop skip repeats.
     */
    public static void insertAll(Realm realm, Iterator it, HashMap map) {
        Table table = realm.v.g(roAlarm.class);
        long tableHandle = table.a;
        d0_2 alarmColumnInfo = (d0_2) realm.v.d(roAlarm.class);
        long primaryKeyColumn = alarmColumnInfo.e;
        while (it.hasNext()) {
            roAlarm next = (roAlarm) it.next();
            // Objects already in map, whether from earlier in this loop or from the caller, are
            // skipped, so duplicates in the iterator are written once.
            if (map.containsKey(next)) {
                continue;
            }
            if ((next instanceof RealmObjectProxy) && !RealmObject.isFrozen(next)) {
                RealmObjectProxy sourceProxy = (RealmObjectProxy) next;
                if ((BaseRealm) sourceProxy.b().realm != null && ((BaseRealm) sourceProxy.b().realm).c.c.equals(realm.c.c)) {
                    // A managed object from the same realm path only has its existing row key
                    // recorded; nothing is written for it.
                    map.put(next, Long.valueOf(((Row) sourceProxy.b().row).getObjectKey()));
                    continue;
                }
            }
            long alarmId = next.realmGet$alarmId();
            long rowKey = Table.nativeFindFirstInt(tableHandle, primaryKeyColumn, (long) next.realmGet$alarmId());
            // Same upsert rule as insertOrUpdate: an existing row with this alarmId is reused and
            // overwritten.
            if (rowKey == -1) {
                rowKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, next.realmGet$alarmId());
            }
            map.put(next, Long.valueOf(rowKey));
            Table.nativeSetLong(tableHandle, alarmColumnInfo.f, rowKey, next.realmGet$ringTime(), false);
            String ringToneName = next.realmGet$ringToneName();
            if (ringToneName != null) {
                Table.nativeSetString(tableHandle, alarmColumnInfo.g, rowKey, ringToneName, false);
            } else {
                Table.nativeSetNull(tableHandle, alarmColumnInfo.g, rowKey, false);
            }
            String ringToneUrl = next.realmGet$ringToneUrl();
            if (ringToneUrl != null) {
                Table.nativeSetString(tableHandle, alarmColumnInfo.h, rowKey, ringToneUrl, false);
            } else {
                Table.nativeSetNull(tableHandle, alarmColumnInfo.h, rowKey, false);
            }
            String sampleFile = next.realmGet$sampleFile();
            if (sampleFile != null) {
                Table.nativeSetString(tableHandle, alarmColumnInfo.i, rowKey, sampleFile, false);
            } else {
                Table.nativeSetNull(tableHandle, alarmColumnInfo.i, rowKey, false);
            }
            Table.nativeSetBoolean(tableHandle, alarmColumnInfo.j, rowKey, next.realmGet$isSwitchedOn(), false);
        }
    }

    @Override
    public final int realmGet$alarmId() {
        ((BaseRealm) this.proxyState.realm).c();
        // The column is read as a long and narrowed to int, so only the low 32 bits come back; a
        // stored value of 4294967303 (2^32 + 7) would read as 7.
        return (int) ((Row) this.proxyState.row).getLong(this.columnInfo.e);
    }

    @Override
    public final boolean realmGet$isSwitchedOn() {
        ((BaseRealm) this.proxyState.realm).c();
        // Every getter first runs the realm's c() check and then reads one column of the bound row
        // by its key in columnInfo.
        return ((Row) this.proxyState.row).getBoolean(this.columnInfo.j);
    }

    @Override
    public final long realmGet$ringTime() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((Row) this.proxyState.row).getLong(this.columnInfo.f);
    }

    @Override
    public final String realmGet$ringToneName() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((Row) this.proxyState.row).getString(this.columnInfo.g);
    }

    @Override
    public final String realmGet$ringToneUrl() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((Row) this.proxyState.row).getString(this.columnInfo.h);
    }

    @Override
    public final String realmGet$sampleFile() {
        ((BaseRealm) this.proxyState.realm).c();
        return ((Row) this.proxyState.row).getString(this.columnInfo.i);
    }

    /**
     * The primary key can't be set through a proxy. The call is a silent no-op while proxyState.underConstruction
     * is set and throws otherwise.
     */
    @Override
    public final void realmSet$alarmId(int value) {
        if (this.proxyState.underConstruction) {
            return;
        }
        // The exception comes from c0_2.f with the realm passed in, rather than being built here
        // directly.
        throw c0_2.f((BaseRealm) this.proxyState.realm, "Primary key field 'alarmId' cannot be changed after object was created.");
    }

    /**
     * While proxyState.underConstruction is set, the value reaches the table only when proxyState.acceptDefaultValue is also set.
     * If not, it is dropped without error.
     */
    @Override
    public final void realmSet$isSwitchedOn(boolean value) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm) this.proxyState.realm).c();
            ((Row) this.proxyState.row).setBoolean(this.columnInfo.j, value);
        } else if (this.proxyState.acceptDefaultValue) {
            // During construction the value goes straight to the table by object key, without the
            // realm check that the normal branch runs.
            Row row = (Row) this.proxyState.row;
            row.getTable().y(this.columnInfo.j, row.getObjectKey(), value);
        }
    }

    @Override
    public final void realmSet$ringTime(long value) {
        // Same rule as realmSet$isSwitchedOn: during construction the value is kept only when
        // acceptDefaultValue is set, otherwise it is silently ignored.
        if (!this.proxyState.underConstruction) {
            ((BaseRealm) this.proxyState.realm).c();
            ((Row) this.proxyState.row).setLong(this.columnInfo.f, value);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = (Row) this.proxyState.row;
            row.getTable().A(this.columnInfo.f, row.getObjectKey(), value);
        }
    }

    @Override
    public final void realmSet$ringToneName(String str) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm) this.proxyState.realm).c();
            // Null is rejected after the realm check but before the row is touched, so a failed
            // call leaves the column unchanged.
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ringToneName' to null.");
            }
            ((Row) this.proxyState.row).setString(this.columnInfo.g, str);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = (Row) this.proxyState.row;
            // Null is rejected during construction too, but only on the acceptDefaultValue branch;
            // without that flag a null is ignored like any other value.
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ringToneName' to null.");
            } else {
                row.getTable().C(this.columnInfo.g, row.getObjectKey(), str);
            }
        }
    }

    @Override
    public final void realmSet$ringToneUrl(String str) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm) this.proxyState.realm).c();
            // Same null rule and order as realmSet$ringToneName, applied to column h.
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ringToneUrl' to null.");
            }
            ((Row) this.proxyState.row).setString(this.columnInfo.h, str);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = (Row) this.proxyState.row;
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ringToneUrl' to null.");
            } else {
                row.getTable().C(this.columnInfo.h, row.getObjectKey(), str);
            }
        }
    }

    @Override
    public final void realmSet$sampleFile(String str) {
        if (!this.proxyState.underConstruction) {
            ((BaseRealm) this.proxyState.realm).c();
            // Same null rule and order as realmSet$ringToneName, applied to column i.
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sampleFile' to null.");
            }
            ((Row) this.proxyState.row).setString(this.columnInfo.i, str);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = (Row) this.proxyState.row;
            if (str == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sampleFile' to null.");
            } else {
                row.getTable().C(this.columnInfo.i, row.getObjectKey(), str);
            }
        }
    }

    /**
     * Two proxies are equal only when they share realm path, D() result, version ID, table name
     * and object key. Each check returns false as soon as one of them differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match: a plain roAlarm or another subclass is never equal to a proxy, even
        // one with the same field values.
        if (obj != null && e0_2.class == obj.getClass()) {
            e0_2 other = (e0_2) obj;
            BaseRealm realm = (BaseRealm) this.proxyState.realm;
            BaseRealm otherRealm = (BaseRealm) other.proxyState.realm;
            String path = realm.c.c;
            String otherPath = otherRealm.c.c;
            if (path != null ? !path.equals(otherPath) : otherPath != null) {
                return false;
            }
            if (realm.D() != otherRealm.D()) {
                return false;
            }
            // Proxies of the same row read at different realm versions compare unequal.
            if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                return false;
            }
            String tableName = ((Row) this.proxyState.row).getTable().n();
            String otherTableName = ((Row) other.proxyState.row).getTable().n();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                return false;
            }
            return ((Row) this.proxyState.row).getObjectKey() == ((Row) other.proxyState.row).getObjectKey();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ProxyState state = this.proxyState;
        String path = ((BaseRealm) state.realm).c.c;
        String tableName = ((Row) state.row).getTable().n();
        long objectKey = ((Row) this.proxyState.row).getObjectKey();
        // Combines path, table name and object key in 31-based steps starting from 527 (17 * 31),
        // folding the 64-bit key into 32 bits by XOR-ing its two halves. For example, with a null
        // path, a null table name and key 5, this is 527 * 31 * 31 + 5 = 506452.
        return (((((527 + (path != null ? path.hashCode() : 0)) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31) + ((int) ((objectKey >>> 32) ^ objectKey)));
    }

    @Override
    public final String toString() {
        // Checked first so that a deleted or closed object is never read; such objects print only
        // "Invalid object".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For a valid row the output has the form roAlarm =
        // proxy[{alarmId:3},{ringTime:0},{ringToneName:...},...], with one braced pair per field
        // in schema order.
        StringBuilder sb = new StringBuilder("roAlarm = proxy[");
        sb.append("{alarmId:");
        sb.append(realmGet$alarmId());
        sb.append("}");
        sb.append(",");
        sb.append("{ringTime:");
        sb.append(realmGet$ringTime());
        sb.append("}");
        sb.append(",");
        sb.append("{ringToneName:");
        sb.append(realmGet$ringToneName());
        sb.append("}");
        sb.append(",");
        sb.append("{ringToneUrl:");
        sb.append(realmGet$ringToneUrl());
        sb.append("}");
        sb.append(",");
        sb.append("{sampleFile:");
        sb.append(realmGet$sampleFile());
        sb.append("}");
        sb.append(",");
        sb.append("{isSwitchedOn:");
        sb.append(realmGet$isSwitchedOn());
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }
}
