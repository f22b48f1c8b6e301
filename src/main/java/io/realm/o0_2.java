/*
 * Acts as the managed form of roAudiobookChapterReadHistory: every getter and setter reads or
 * writes a row of a Realm table instead of Java fields. A static block builds the five-column
 * schema once. a() takes the realm, the row and the column keys for one instance from the
 * thread-local BaseRealm.j_2 context, and every accessor dereferences b, so a() must run before
 * any of them. The static c copies an object into a realm, reusing and overwriting the row with
 * the same audiobookChapterId when asked to update. d and e write one object or a stream of
 * objects straight to the table by that key. equals, hashCode and toString all work on the bound
 * row.
 */
package io.realm;

import com.galraro.data.realm.model.roAudiobookChapterReadHistory;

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

public final class o0_2 extends roAudiobookChapterReadHistory implements io.realm.internal.x_2 {
    /**
     * Schema for the table, built once when the class loads: five columns in a fixed order, with
     * isPlayed the only BOOLEAN.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column info taken from the object context in a(). Its fields e, f, g, h and i are passed as
     * the column for audiobookChapterId, audiobookId, elapsedTime, duration and isPlayed, in that
     * order.
     */
    public n0_2 a;
    /**
     * Per-instance state holding the realm and the row. It stays null until a() runs.
     */
    public ProxyState b;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roAudiobookChapterReadHistory", 5);
        RealmFieldType type = RealmFieldType.INTEGER;
        builder.c("audiobookChapterId", type, true, true);
        builder.c("audiobookId", type, false, true);
        builder.c("elapsedTime", type, false, true);
        builder.c("duration", type, false, true);
        builder.c("isPlayed", RealmFieldType.BOOLEAN, false, true);
        c = builder.e();
    }

    public o0_2() {
        b.setConstructionFinished();
    }

    @Override
    public final void a() {
        // State is built only once. Later calls keep the realm and row first bound.
        if (b != null) { return; }
        BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        a = (n0_2) context.c;
        ProxyState state = new ProxyState(this);
        b = state;
        state.realm = context.a;
        state.row = context.b;
        state.acceptDefaultValue = context.d;
        state.excludeFields = context.e;
    }

    @Override
    public final ProxyState b() {
        return b;
    }

    @Override
    public final int realmGet$audiobookChapterId() {
        ((BaseRealm) b.realm).c();
        // The column is read as a long and narrowed to int, so a stored value outside the int
        // range comes back truncated. realmGet$audiobookId does the same.
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.e);
    }

    @Override
    public final void realmSet$audiobookChapterId(int value) {
        ProxyState state = this.b;
        // While state.underConstruction is set the call is ignored; otherwise it always throws, so the key can
        // only be set at creation.
        if (!state.underConstruction) {
            // The primary key cannot change once the object exists
            throw c0_2.f((BaseRealm) state.realm,
                "Primary key field 'audiobookChapterId' cannot be changed after object was created.");
        }
    }

    @Override
    public final int realmGet$audiobookId() {
        ((BaseRealm) b.realm).c();
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.f);
    }

    @Override
    public final void realmSet$audiobookId(int value) {
        ProxyState state = this.b;
        // With state.underConstruction set the value goes through the table by object key, and is dropped when
        // state.acceptDefaultValue is clear; otherwise it is written straight to the row.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) state.row;
            row.getTable().A(a.f, row.getObjectKey(), value);
        } else {
            ((BaseRealm) state.realm).c();
            ((io.realm.internal.z_2) this.b.row).setLong(a.f, value);
        }
    }

    /**
     * Unlike the int getters, the long columns elapsedTime and duration are returned without
     * narrowing.
     */
    @Override
    public final long realmGet$elapsedTime() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getLong(a.g);
    }

    @Override
    public final void realmSet$elapsedTime(long value) {
        // Follows the same construction and default-value rule as realmSet$audiobookId.
        ProxyState state = this.b;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) state.row;
            row.getTable().A(a.g, row.getObjectKey(), value);
        } else {
            ((BaseRealm) state.realm).c();
            ((io.realm.internal.z_2) this.b.row).setLong(a.g, value);
        }
    }

    @Override
    public final long realmGet$duration() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getLong(a.h);
    }

    @Override
    public final void realmSet$duration(long value) {
        ProxyState state = this.b;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) state.row;
            row.getTable().A(a.h, row.getObjectKey(), value);
        } else {
            ((BaseRealm) state.realm).c();
            ((io.realm.internal.z_2) this.b.row).setLong(a.h, value);
        }
    }

    @Override
    public final boolean realmGet$isPlayed() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getBoolean(a.i);
    }

    @Override
    public final void realmSet$isPlayed(boolean value) {
        ProxyState state = this.b;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) state.row;
            // The boolean column goes through the table's y rather than A, which the long columns
            // use.
            row.getTable().y(a.i, row.getObjectKey(), value);
        } else {
            ((BaseRealm) state.realm).c();
            ((io.realm.internal.z_2) this.b.row).setBoolean(a.i, value);
        }
    }

    /**
     * Copies object into realm and returns the managed instance. If update is set and a row with
     * the same audiobookChapterId exists, that row is overwritten and returned. Otherwise a new
     * row is created. cache maps each source object to its result, so an object reached twice
     * yields one proxy.
     */
    public static roAudiobookChapterReadHistory c(Realm realm, n0_2 columnInfo, roAudiobookChapterReadHistory object, boolean update,
            HashMap cache, Set excludeFields) {
        // Frozen objects never take this shortcut and are always copied.
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 existing = (io.realm.internal.x_2) object;
            if ((BaseRealm) existing.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) existing.b().realm;
                // An object whose realm differs from this realm in field b is rejected. One whose
                // realm has the same path (c.c) is returned as is, with nothing copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal threadContext = BaseRealm.j_2;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) threadContext.get();
        io.realm.internal.x_2 cachedRealmObject = (io.realm.internal.x_2) cache.get(object);
        if (cachedRealmObject != null) {
            return (roAudiobookChapterReadHistory) cachedRealmObject;
        }

        RealmSchema schema = realm.v;
        o0_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.g(roAudiobookChapterReadHistory.class);
            long pkColumnIndex = columnInfo.e;
            long primaryKey = object.realmGet$audiobookChapterId();
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, primaryKey);
            // -1 means no row holds this key, so the method falls through to the insert path
            // below.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List list = Collections.EMPTY_LIST;
                    // a() reads its realm, row and column info from this same thread-local
                    // context. It is therefore set up before new o0_2() and reset in finally, even
                    // if construction throws.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new o0_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Every column is written again, including the key itself, which carries the same value
        // the row was found by.
        if (canUpdate) {
            // Overwrite the existing row with the values of the given object
            Table table = schema.g(roAudiobookChapterReadHistory.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);
            builder.e(columnInfo.e, object.realmGet$audiobookChapterId());
            builder.e(columnInfo.f, object.realmGet$audiobookId());
            builder.h(columnInfo.g, object.realmGet$elapsedTime());
            builder.h(columnInfo.h, object.realmGet$duration());
            builder.b(columnInfo.i, object.realmGet$isPlayed());
            builder.F();
            return realmObject;
        }
        io.realm.internal.x_2 cachedRealmObject1 = (io.realm.internal.x_2) cache.get(object);
        if (cachedRealmObject1 != null) {
            return (roAudiobookChapterReadHistory) cachedRealmObject1;
        }

        Table table = schema.g(roAudiobookChapterReadHistory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, excludeFields);

        // Add all fields
        builder.e(columnInfo.e, object.realmGet$audiobookChapterId());
        builder.e(columnInfo.f, object.realmGet$audiobookId());
        builder.h(columnInfo.g, object.realmGet$elapsedTime());
        builder.h(columnInfo.h, object.realmGet$duration());
        builder.b(columnInfo.i, object.realmGet$isPlayed());

        // Create the underlying object and wrap it in a new proxy
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) threadContext.get();
        io.realm.internal.ColumnInfo rowColumnInfo = schema.d(roAudiobookChapterReadHistory.class);
        List list = Collections.EMPTY_LIST;
        newObjectContext.b(realm, row, rowColumnInfo, false);

        o0_2 newRealmObject = new o0_2();

        newObjectContext.a();
        cache.put(object, newRealmObject);

        return newRealmObject;
    }

    /**
     * Writes object to the table and returns its object key, without building a proxy. An unfrozen
     * object already bound to a realm at this path just returns its own key and writes nothing.
     * Otherwise the row with the same audiobookChapterId is reused or created, and the four other
     * columns are overwritten.
     */
    public static long d(Realm realm, roAudiobookChapterReadHistory object, HashMap cache) {
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roAudiobookChapterReadHistory.class);
        long tableNativePtr = table.a;
        n0_2 columnInfo = (n0_2) realm.v.d(roAudiobookChapterReadHistory.class);
        long pkColumnIndex = columnInfo.e;
        object.realmGet$audiobookChapterId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$audiobookChapterId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$audiobookChapterId());
        }
        // Unlike c, which caches proxies, this cache maps the source object to its row key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$audiobookId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$elapsedTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$isPlayed(), false);
        return rowIndex;
    }

    /**
     * Bulk form of d over an iterator. An object already in cache is skipped, so a repeated object
     * is written once. Two distinct objects sharing one key, say audiobookChapterId 7, both land
     * on the same row, and the later one's values win.
     */
    public static void e(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roAudiobookChapterReadHistory.class);
        long tableNativePtr = table.a;
        n0_2 columnInfo = (n0_2) realm.v.d(roAudiobookChapterReadHistory.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            roAudiobookChapterReadHistory object = (roAudiobookChapterReadHistory) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
                io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
                if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                    // Objects already managed at this path only have their key recorded; none of
                    // their columns is rewritten.
                    cache.put(object, ((io.realm.internal.z_2) proxy.b().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$audiobookChapterId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$audiobookChapterId());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$audiobookChapterId());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, object.realmGet$audiobookId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.realmGet$elapsedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$duration(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, object.realmGet$isPlayed(), false);
        }
    }

    /**
     * Two proxies are equal only when their realms share a path, agree on D() and are at the same
     * version, and their rows are in the same table with the same object key.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        o0_2 other = (o0_2) o;

        BaseRealm realm = (BaseRealm) b.realm;
        BaseRealm otherRealm = (BaseRealm) other.b.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) { return false; }

        String tableName = ((io.realm.internal.z_2) b.row).getTable().n();
        String otherTableName = ((io.realm.internal.z_2) other.b.row).getTable().n();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return ((io.realm.internal.z_2) b.row).getObjectKey() == ((io.realm.internal.z_2) other.b.row).getObjectKey();
    }

    @Override
    public final int hashCode() {
        BaseRealm realm = (BaseRealm) b.realm;
        String realmName = realm.c.c;
        String tableName = ((io.realm.internal.z_2) b.row).getTable().n();
        long rowIndex = ((io.realm.internal.z_2) b.row).getObjectKey();

        // Uses the path, the table name and the key, all of which equals also requires to match,
        // so equal proxies hash alike. The 64-bit key is folded into an int by xor of its halves;
        // key 5 contributes 5.
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // Unbound or deleted rows print a fixed text instead of calling getters that would read
        // the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "roAudiobookChapterReadHistory = proxy[" +
                "{audiobookChapterId:" + realmGet$audiobookChapterId() +
                "}" +
                "," +
                "{audiobookId:" + realmGet$audiobookId() +
                "}" +
                "," +
                "{elapsedTime:" + realmGet$elapsedTime() +
                "}" +
                "," +
                "{duration:" + realmGet$duration() +
                "}" +
                "," +
                "{isPlayed:" + realmGet$isPlayed() +
                "}" +
                "]";
    }
}
