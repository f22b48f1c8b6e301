/*
 * Binds the roPlaybackState model to a row of a ten-column Realm table. Each getter and setter
 * reads or writes that row through the column keys held in a, reached via the proxy state b, so
 * a() must have filled both before any accessor runs. Static c copies a plain object into a Realm
 * through an object builder and returns a new proxy over the created row, while d and e write one
 * or many objects straight into the table with native setters and record each object's key in the
 * caller's cache. Equality and hashing go by Realm path, table name and object key.
 */
package io.realm;

import com.galraro.data.realm.model.roPlaybackState;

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


@SuppressWarnings("all")
public final  class G0_2 extends roPlaybackState
    implements io.realm.internal.x_2 {

    // region Variables

    public static final OsObjectSchemaInfo c;
    /**
     * Column keys for this table, taken from the thread-local context in a(); accessors use e for
     * trackId, f for state, g for fileSource, h for elapsedSeconds, i for source, j for sourceId,
     * k for timestamp, l for guid, m for audioQuality and n for playerType.
     */
    public F0_2 a;
    /**
     * Realm, row and construction flags of this proxy; it stays null until a() runs, and every
     * accessor dereferences it.
     */
    public ProxyState b;
    // endregion

    // Schema of the roPlaybackState table; only audioQuality is nullable
    static {
        // The count 10 matches the ten addProperty calls below; adding or removing a property
        // means changing both.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roPlaybackState", 10);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        builder.addProperty("trackId", integerType, false, true);
        RealmFieldType stringType = RealmFieldType.STRING;
        builder.addProperty("state", stringType, false, true);
        builder.addProperty("fileSource", stringType, false, true);
        builder.addProperty("elapsedSeconds", integerType, false, true);
        builder.addProperty("source", stringType, false, true);
        builder.addProperty("sourceId", integerType, false, true);
        builder.addProperty("timestamp", integerType, false, true);
        builder.addProperty("guid", stringType, false, true);
        builder.addProperty("audioQuality", stringType, false, false);
        builder.addProperty("playerType", stringType, false, true);
        c = builder.build();
    }


    // region Constructors

    public G0_2() {
        // b must already be set when this body runs, since a() is the only method here that
        // assigns it.
        b.setConstructionFinished();
    }

    // endregion


    // region Getters and Setters

    @Override
    public int realmGet$trackId() {
        ((BaseRealm) b.realm).c();
        // Stored as a long; the int cast keeps only the low 32 bits, so a stored 4294967297 reads
        // back as 1.
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.e);
    }

    /**
     * Setters have two paths: while b is under construction the value goes through the table by
     * object key, and is silently dropped when acceptDefaultValue is false; otherwise
     * BaseRealm.c() is called first and the row setter writes the value.
     */
    @Override
    public void realmSet$trackId(int value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            // The int is widened to long because the column holds integers as long; A is the
            // table-level long write, used only on these construction paths.
            row.getTable().A(a.e, row.getObjectKey(), (long) value);
        } else {
            ((BaseRealm) b.realm).c();
            ((io.realm.internal.z_2) b.row).setLong(a.e, (long) value);
        }
    }

    @Override
    public String realmGet$state() {
        ((BaseRealm) b.realm).c();
        // The column is declared non-nullable, so the setter below refuses null before it can
        // reach the row.
        return ((io.realm.internal.z_2) b.row).getString(a.f);
    }

    @Override
    public void realmSet$state(String value) {
        // The null check is repeated in both branches because each branch writes on its own; null
        // is rejected with IllegalArgumentException only when the value would be written, not when
        // acceptDefaultValue drops it first.
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            // C is the table-level string write keyed by column and object key, mirroring A for
            // longs.
            row.getTable().C(a.f, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            }
            ((io.realm.internal.z_2) b.row).setString(a.f, value);
        }
    }

    @Override
    public String realmGet$fileSource() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getString(a.g);
    }

    @Override
    public void realmSet$fileSource(String value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'fileSource' to null.");
            }
            row.getTable().C(a.g, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'fileSource' to null.");
            }
            ((io.realm.internal.z_2) b.row).setString(a.g, value);
        }
    }

    @Override
    public long realmGet$elapsedSeconds() {
        ((BaseRealm) b.realm).c();
        // Returned as a full long with no narrowing, unlike trackId and sourceId.
        return ((io.realm.internal.z_2) b.row).getLong(a.h);
    }

    @Override
    public void realmSet$elapsedSeconds(long value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            row.getTable().A(a.h, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            ((io.realm.internal.z_2) b.row).setLong(a.h, value);
        }
    }

    @Override
    public String realmGet$source() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getString(a.i);
    }

    @Override
    public void realmSet$source(String value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            row.getTable().C(a.i, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'source' to null.");
            }
            ((io.realm.internal.z_2) b.row).setString(a.i, value);
        }
    }

    @Override
    public int realmGet$sourceId() {
        ((BaseRealm) b.realm).c();
        // Narrowed to int exactly like trackId.
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.j);
    }

    @Override
    public void realmSet$sourceId(int value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            row.getTable().A(a.j, row.getObjectKey(), (long) value);
        } else {
            ((BaseRealm) b.realm).c();
            ((io.realm.internal.z_2) b.row).setLong(a.j, (long) value);
        }
    }

    @Override
    public long realmGet$timestamp() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getLong(a.k);
    }

    @Override
    public void realmSet$timestamp(long value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            row.getTable().A(a.k, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            ((io.realm.internal.z_2) b.row).setLong(a.k, value);
        }
    }

    @Override
    public String realmGet$guid() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getString(a.l);
    }

    @Override
    public void realmSet$guid(String value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'guid' to null.");
            }
            row.getTable().C(a.l, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'guid' to null.");
            }
            ((io.realm.internal.z_2) b.row).setString(a.l, value);
        }
    }

    @Override
    public String realmGet$audioQuality() {
        ((BaseRealm) b.realm).c();
        // The only column that may hold null, so this can return null.
        return ((io.realm.internal.z_2) b.row).getString(a.m);
    }

    @Override
    public void realmSet$audioQuality(String value) {
        // Unlike the other string setters, null is accepted here and clears the cell instead of
        // throwing.
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            if (value == null) {
                // B clears the cell by object key during construction; the normal path uses
                // setNull on the row instead.
                row.getTable().B(a.m, row.getObjectKey());
            } else {
                row.getTable().C(a.m, row.getObjectKey(), value);
            }
        } else {
            ((BaseRealm) b.realm).c();
            if (value == null) {
                ((io.realm.internal.z_2) b.row).setNull(a.m);
            } else {
                ((io.realm.internal.z_2) b.row).setString(a.m, value);
            }
        }
    }

    @Override
    public String realmGet$playerType() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getString(a.n);
    }

    @Override
    public void realmSet$playerType(String value) {
        if (b.underConstruction) {
            if (!b.acceptDefaultValue) return;
            io.realm.internal.z_2 row = (io.realm.internal.z_2) b.row;
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'playerType' to null.");
            }
            row.getTable().C(a.n, row.getObjectKey(), value);
        } else {
            ((BaseRealm) b.realm).c();
            if (value == null) {
                throw new java.lang.IllegalArgumentException("Trying to set non-nullable field 'playerType' to null.");
            }
            ((io.realm.internal.z_2) b.row).setString(a.n, value);
        }
    }
    // endregion


    // region Realm Data Class Utilities

    public static roPlaybackState c(Realm realm, F0_2 columnInfo, roPlaybackState object, HashMap cache, Set flags) {
        // An object already managed by a non-frozen proxy may be returned unchanged instead of
        // copied.
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if (proxy.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) proxy.b().realm;
                // A proxy whose Realm has a different b value from the target is refused with
                // IllegalArgumentException before anything is written.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm, so it is returned as is
                // with no new row.
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal localContext = BaseRealm.j_2;
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) localContext.get();
        // A source object already in the cache maps to its existing managed copy, so an object
        // reachable twice is copied once.
        io.realm.internal.x_2 cachedProxy = (io.realm.internal.x_2) cache.get(object);
        if (cachedProxy != null) {
            return (roPlaybackState) cachedProxy;
        }
        io.realm.internal.x_2 cachedCopy = (io.realm.internal.x_2) cache.get(object);
        if (cachedCopy != null) {
            return (roPlaybackState) cachedCopy;
        }
        RealmSchema schema = realm.v;
        Table table = schema.g(roPlaybackState.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Every column is set from the source's getters in schema order, e for int fields, h for
        // long fields and D for strings, so all ten values are staged in the builder before E()
        // returns the row.
        builder.e(columnInfo.e, object.realmGet$trackId());
        // No null check happens here, unlike the setters; a null from the source's getter goes to
        // the builder as is.
        builder.D(columnInfo.f, object.realmGet$state());
        builder.D(columnInfo.g, object.realmGet$fileSource());
        // elapsedSeconds and timestamp go through h, the long variant, with no narrowing.
        builder.h(columnInfo.h, object.realmGet$elapsedSeconds());
        builder.D(columnInfo.i, object.realmGet$source());
        builder.e(columnInfo.j, object.realmGet$sourceId());
        builder.h(columnInfo.k, object.realmGet$timestamp());
        builder.D(columnInfo.l, object.realmGet$guid());
        builder.D(columnInfo.m, object.realmGet$audioQuality());
        builder.D(columnInfo.n, object.realmGet$playerType());
        // E() yields the row that is then placed into the thread-local context for the new proxy.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) localContext.get();
        io.realm.internal.ColumnInfo tableColumnInfo = schema.d(roPlaybackState.class);
        List excludeFields = Collections.EMPTY_LIST;
        // Filling the thread-local context before new G0_2() is what gives a() a realm, row and
        // column info to read, since a() reads BaseRealm.j_2, the same ThreadLocal.
        objectContext.b(realm, row, tableColumnInfo, false);
        G0_2 managedCopy = new G0_2();
        // Kept after new G0_2() so the context filled by b(...) is in place while the proxy is
        // being built.
        objectContext.a();
        // Caching the managed copy makes later lookups of the same source object in this cache
        // return it instead of copying again.
        cache.put(object, managedCopy);
        return managedCopy;
    }

    /**
     * Inserts one object and returns its object key; an object already managed in a Realm with the
     * same path returns its existing key and writes nothing.
     */
    public static long d(Realm realm, roPlaybackState object, HashMap cache) {
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if (proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roPlaybackState.class);
        long tablePtr = table.a;
        F0_2 columnInfo = (F0_2) realm.v.d(roPlaybackState.class);
        // The row is created and its key cached before any column is written.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        // Each column is written with a native setter on the raw table pointer; a null string from
        // a getter is written with nativeSetNull rather than rejected.
        Table.nativeSetLong(tablePtr, columnInfo.e, objKey, object.realmGet$trackId(), false);
        String state = object.realmGet$state();
        if (state != null) {
            Table.nativeSetString(tablePtr, columnInfo.f, objKey, state, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.f, objKey, false);
        }
        String fileSource = object.realmGet$fileSource();
        if (fileSource != null) {
            Table.nativeSetString(tablePtr, columnInfo.g, objKey, fileSource, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.g, objKey, false);
        }
        Table.nativeSetLong(tablePtr, columnInfo.h, objKey, object.realmGet$elapsedSeconds(), false);
        String source = object.realmGet$source();
        if (source != null) {
            Table.nativeSetString(tablePtr, columnInfo.i, objKey, source, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.i, objKey, false);
        }
        Table.nativeSetLong(tablePtr, columnInfo.j, objKey, object.realmGet$sourceId(), false);
        Table.nativeSetLong(tablePtr, columnInfo.k, objKey, object.realmGet$timestamp(), false);
        String guid = object.realmGet$guid();
        if (guid != null) {
            Table.nativeSetString(tablePtr, columnInfo.l, objKey, guid, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.l, objKey, false);
        }
        String audioQuality = object.realmGet$audioQuality();
        if (audioQuality != null) {
            Table.nativeSetString(tablePtr, columnInfo.m, objKey, audioQuality, false);
        } else {
            Table.nativeSetNull(tablePtr, columnInfo.m, objKey, false);
        }
        String playerType = object.realmGet$playerType();
        if (playerType != null) {
            Table.nativeSetString(tablePtr, columnInfo.n, objKey, playerType, false);
            // Both branches of the last column return the same key; the early return only skips
            // the null write.
            return objKey;
        }
        Table.nativeSetNull(tablePtr, columnInfo.n, objKey, false);
        return objKey;
    }

    /**
     * Bulk form of d: writes each object from the iterator and records its key in the cache,
     * returning nothing. Objects already in the cache are skipped, so a repeated object gets one
     * row. Table and column info are looked up once before the loop.
     */
    public static void e(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roPlaybackState.class);
        long tablePtr = table.a;
        F0_2 columnInfo = (F0_2) realm.v.d(roPlaybackState.class);
        while (objects.hasNext()) {
            roPlaybackState object = (roPlaybackState) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
                io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
                if (proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                    // A proxy already managed under the same Realm path keeps its existing key and
                    // gets no new row.
                    cache.put(object, ((io.realm.internal.z_2) proxy.b().row).getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            Table.nativeSetLong(tablePtr, columnInfo.e, objKey, object.realmGet$trackId(), false);
            String state = object.realmGet$state();
            if (state != null) {
                Table.nativeSetString(tablePtr, columnInfo.f, objKey, state, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.f, objKey, false);
            }
            String fileSource = object.realmGet$fileSource();
            if (fileSource != null) {
                Table.nativeSetString(tablePtr, columnInfo.g, objKey, fileSource, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.g, objKey, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.h, objKey, object.realmGet$elapsedSeconds(), false);
            String source = object.realmGet$source();
            if (source != null) {
                Table.nativeSetString(tablePtr, columnInfo.i, objKey, source, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.i, objKey, false);
            }
            Table.nativeSetLong(tablePtr, columnInfo.j, objKey, object.realmGet$sourceId(), false);
            Table.nativeSetLong(tablePtr, columnInfo.k, objKey, object.realmGet$timestamp(), false);
            String guid = object.realmGet$guid();
            if (guid != null) {
                Table.nativeSetString(tablePtr, columnInfo.l, objKey, guid, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.l, objKey, false);
            }
            String audioQuality = object.realmGet$audioQuality();
            if (audioQuality != null) {
                Table.nativeSetString(tablePtr, columnInfo.m, objKey, audioQuality, false);
            } else {
                Table.nativeSetNull(tablePtr, columnInfo.m, objKey, false);
            }
            String playerType = object.realmGet$playerType();
            if (playerType != null) {
                Table.nativeSetString(tablePtr, columnInfo.n, objKey, playerType, false);
                // continue here only skips the null write for playerType and moves on to the next
                // object.
                continue;
            }
            Table.nativeSetNull(tablePtr, columnInfo.n, objKey, false);
        }
    }

    // endregion

    @Override
    public String toString() {
        // An object whose row is no longer valid prints a fixed string instead of reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For trackId 7 and state "x" the text starts roPlaybackState =
        // proxy[{trackId:7},{state:x}, and each later column adds its own braces in schema order
        // before the closing bracket.
        StringBuilder stringBuilder = new StringBuilder("roPlaybackState = proxy[");
        stringBuilder.append("{trackId:");
        stringBuilder.append(realmGet$trackId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSource:");
        stringBuilder.append(realmGet$fileSource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{elapsedSeconds:");
        stringBuilder.append(realmGet$elapsedSeconds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(realmGet$source());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceId:");
        stringBuilder.append(realmGet$sourceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioQuality:");
        stringBuilder.append(realmGet$audioQuality() != null ? realmGet$audioQuality() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playerType:");
        stringBuilder.append(realmGet$playerType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState b() {
        return b;
    }

    @Override
    @SuppressWarnings("cast")
    public void a() {
        // Runs once per proxy: a second call returns early and keeps the first realm and row.
        if (b != null) {
            return;
        }
        // Reads the same thread-local context that c fills before constructing a proxy, so this
        // must run while that context is set.
        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        a = (F0_2) context.c;
        final ProxyState state = new ProxyState(this);
        this.b = state;
        state.realm = context.a;
        state.row = context.b;
        // acceptDefaultValue decides whether the setters' construction path writes or drops
        // values.
        state.acceptDefaultValue = context.d;
        state.excludeFields = context.e;
    }

    @Override
    public int hashCode() {
        final ProxyState state = this.b;
        // Hash combines Realm path, table name and object key, three of the things equals
        // compares, so equal proxies hash alike.
        final String realmName = ((BaseRealm) state.realm).c.c;
        final String tableName = ((io.realm.internal.z_2) state.row).getTable().n();
        final long objKey = ((io.realm.internal.z_2) this.b.row).getObjectKey();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 4294967298 gives 4294967298 ^ 1, whose low 32
        // bits are 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        // Only another G0_2 can be equal; it must match path, the D() result, the transaction
        // version, table name and object key, checked in that order.
        if (this == object) { return true; }
        if (object != null) {
            if (G0_2.class == object.getClass()) {
                G0_2 aRoPlaybackState = (G0_2) object;
                BaseRealm realm = (BaseRealm) b.realm;
                BaseRealm otherRealm = (BaseRealm) aRoPlaybackState.b.realm;
                String path = realm.c.c;
                String otherPath = otherRealm.c.c;
                if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
                if (realm.D() != otherRealm.D()) {
                    return false;
                }
                // Two proxies over the same row but read at different versions compare unequal.
                if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
                    return false;
                }
                String objectTableName = ((io.realm.internal.z_2) b.row).getTable().n();
                String otherObjectTableName = ((io.realm.internal.z_2) aRoPlaybackState.b.row).getTable().n();
                if (objectTableName != null ? !objectTableName.equals(otherObjectTableName) : otherObjectTableName != null) return false;
                // With all else equal, identity comes down to the object key.
                return ((io.realm.internal.z_2) b.row).getObjectKey() == ((io.realm.internal.z_2) aRoPlaybackState.b.row).getObjectKey();
            }
        }

        return false;
    }
}
