/*
 * Proxy for roLabel objects stored by Realm: each instance binds in a() to a row and column info
 * taken from the thread-local object context, and its getters and setters read and write the hash,
 * id and name columns of that row. The static schema info c describes those three columns, with
 * hash as the primary key. The static methods move labels into a realm: c() copies or updates a
 * label and returns a bound proxy, d() builds an unmanaged copy, e() inserts a new row, and f()
 * and g() insert rows or overwrite rows found by hash. equals and hashCode identify a proxy by its
 * realm, table name and object key.
 */
package io.realm;

import com.galraro.data.realm.model.roLabel;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class A0_2 extends roLabel
        implements io.realm.internal.x_2 {

    // schema of roLabel: hash (primary key), id, name
    public static final OsObjectSchemaInfo c;

    /**
     * Column info cast from the object context; its keys e, f and g are the columns used here for
     * hash, id and name.
     */
    public z0_2 a;
    /**
     * Per-object proxy state that holds the realm, the row and the construction flags; it is null
     * until a() binds the proxy.
     */
    public ProxyState b;

    static {
        // Built once when the class loads: hash is an integer column marked as primary key, id is
        // an integer column and name is a string column.
        long[] computedProperties = new long[0];
        RealmFieldType integerType = RealmFieldType.INTEGER;
        long[] persistedProperties = {
                Property.nativeCreatePersistedProperty("hash", "", Property.a(integerType, true), true, false),
                Property.nativeCreatePersistedProperty("id", "", Property.a(integerType, false), false, false),
                Property.nativeCreatePersistedProperty("name", "", Property.a(RealmFieldType.STRING, false), false,
                        false)};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("roLabel");
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        c = info;
    }

    public A0_2() {
        b.setConstructionFinished();
    }

    // binds this proxy to the realm, row and column info of the current object context
    @Override
    public final void a() {
        // A proxy binds only once; one that already has state keeps it.
        if (b != null) {
            return;
        }
        // Reads the realm, row, column info and flags that the caller put into the thread-local
        // context just before constructing the proxy, as c() does with objectContext.b(...) right
        // before new A0_2().
        final BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        a = (z0_2) context.c;
        ProxyState state = new ProxyState(this);
        b = state;
        state.realm = context.a;
        state.row = context.b;
        state.acceptDefaultValue = context.d;
        state.excludeFields = context.e;
    }

    @Override
    public final int realmGet$hash() {
        ((BaseRealm) b.realm).c();
        // Each getter runs c() on the realm before reading the row; here the stored long is
        // narrowed to int.
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.e);
    }

    @Override
    public final void realmSet$hash(int value) {
        ProxyState state = this.b;
        // The primary key cannot change once the object exists: outside construction this throws,
        // and during construction the call changes nothing, since e(), f() and g() set the key
        // when they create the row.
        if (!state.underConstruction) {
            throw c0_2.f((BaseRealm) state.realm, "Primary key field 'hash' cannot be changed after object was created.");
        }
    }

    @Override
    public final Integer realmGet$id() {
        ((BaseRealm) b.realm).c();
        if (((io.realm.internal.z_2) b.row).isNull(a.f)) {
            return null;
        }
        return (int) ((io.realm.internal.z_2) b.row).getLong(a.f);
    }

    @Override
    public final void realmSet$id(Integer value) {
        ProxyState state = this.b;
        // During construction a value is written straight into the table only when the context
        // accepts default values; otherwise it is dropped.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) state.row;
            if (value == null) {
                // Null clears the column; both branches address the row by its object key.
                row.getTable().B(a.f, row.getObjectKey());
            } else {
                row.getTable().A(a.f, row.getObjectKey(), value.intValue());
            }
            return;
        }

        ((BaseRealm) state.realm).c();
        // After construction the write goes to the row after the realm check, and null maps to
        // setNull.
        if (value == null) {
            ((io.realm.internal.z_2) this.b.row).setNull(a.f);
        } else {
            ((io.realm.internal.z_2) this.b.row).setLong(a.f, value.intValue());
        }
    }

    @Override
    public final String realmGet$name() {
        ((BaseRealm) b.realm).c();
        return ((io.realm.internal.z_2) b.row).getString(a.g);
    }

    @Override
    public final void realmSet$name(String value) {
        ProxyState state = this.b;
        // Same construction rule as realmSet$id: the value goes through the table only when
        // default values are accepted.
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            io.realm.internal.z_2 row = (io.realm.internal.z_2) state.row;
            if (value == null) {
                row.getTable().B(a.g, row.getObjectKey());
            } else {
                row.getTable().C(a.g, row.getObjectKey(), value);
            }
            return;
        }

        ((BaseRealm) state.realm).c();
        if (value == null) {
            ((io.realm.internal.z_2) this.b.row).setNull(a.g);
        } else {
            ((io.realm.internal.z_2) this.b.row).setString(a.g, value);
        }
    }

    // copies the label into the realm, or updates the stored row with the same hash when update is set
    public static roLabel c(Realm realm, z0_2 columnInfo, roLabel object, boolean update, HashMap cache, Set flags) {
        // An unfrozen managed object needs no copy: if its realm's b differs from this realm's it
        // is rejected with IllegalArgumentException, and if its c.c equals this realm's it is
        // returned unchanged.
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if ((BaseRealm) proxy.b().realm != null) {
                final BaseRealm otherRealm = (BaseRealm) proxy.b().realm;
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal contextHolder = BaseRealm.j_2;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
        // The cache maps source objects to their copies, so an object already copied during this
        // call returns the earlier copy instead of adding a second row.
        io.realm.internal.x_2 cachedRealmObject = (io.realm.internal.x_2) cache.get(object);
        if (cachedRealmObject != null) {
            return (roLabel) cachedRealmObject;
        }

        RealmSchema schema = realm.v;
        A0_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.g(roLabel.class);
            long pkColumnKey = columnInfo.e;
            long hash = object.realmGet$hash();
            // nativeFindFirstInt returns -1 when no row has this hash; a label with hash 42 that
            // is not stored yet turns canUpdate off and falls through to creating a new row.
            long rowKey = Table.nativeFindFirstInt(table.a, pkColumnKey, hash);
            if (rowKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowKey);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The context is filled before new A0_2() so that a() binds the proxy to the
                    // found row, and it is cleared in finally even if construction throws.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new A0_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            Table table = schema.g(roLabel.class);
            // The builder gets the source's hash, id and name and is finished with F(); the proxy
            // already bound to the existing row is returned.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.e(columnInfo.e, object.realmGet$hash());
            builder.e(columnInfo.f, object.realmGet$id());
            builder.D(columnInfo.g, object.realmGet$name());
            builder.F();
            return realmObject;
        }

        io.realm.internal.x_2 cachedCopy = (io.realm.internal.x_2) cache.get(object);
        if (cachedCopy != null) {
            return (roLabel) cachedCopy;
        }

        Table table = schema.g(roLabel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.e(columnInfo.e, object.realmGet$hash());
        builder.e(columnInfo.f, object.realmGet$id());
        builder.D(columnInfo.g, object.realmGet$name());

        // E() yields the new row, and the proxy is bound to it through the same context sequence
        // as above before it is cached under the source object.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) contextHolder.get();
        io.realm.internal.ColumnInfo copyColumnInfo = schema.d(roLabel.class);
        List excludeFields = Collections.EMPTY_LIST;
        copyContext.b(realm, row, copyColumnInfo, false);
        A0_2 copy = new A0_2();
        copyContext.a();

        cache.put(object, copy);
        return copy;
    }

    // unmanaged copy of the label
    public static roLabel d(roLabel realmObject, int currentDepth, HashMap cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        // Each cache entry keeps the copy together with the depth it was made at. A hit at the
        // same or a deeper depth is reused, while a hit at a shallower depth refills the cached
        // copy and lowers the recorded depth; a copy cached at depth 3 is reused for depth 5 but
        // refilled for depth 1.
        io.realm.internal.RealmObjectProxy.CacheData cachedObject = (io.realm.internal.RealmObjectProxy.CacheData) cache.get(realmObject);
        roLabel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new roLabel();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            int minDepth = cachedObject.a;
            RealmObject cached = cachedObject.b;
            if (currentDepth >= minDepth) {
                return (roLabel) cached;
            }
            unmanagedObject = (roLabel) cached;
            cachedObject.a = currentDepth;
        }
        Realm sourceRealm = (Realm) (BaseRealm) ((io.realm.internal.x_2) realmObject).b().realm;
        roLabel unmanagedCopy = unmanagedObject;
        roLabel realmSource = realmObject;
        // The schema has only these three plain fields, so nothing deeper is copied and
        // currentDepth only affects the cache.
        unmanagedCopy.realmSet$hash(realmSource.realmGet$hash());
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        return unmanagedObject;
    }

    // inserts the label as a new row and returns its key
    public static long e(Realm realm, roLabel object, HashMap cache) {
        // A live object of a realm with the same c.c already has a row, so its key is returned and
        // nothing is inserted.
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roLabel.class);
        long tableNativePtr = table.a;
        z0_2 columnInfo = (z0_2) realm.v.d(roLabel.class);
        long pkColumnKey = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$hash();
        // e() only inserts: if a row with the same hash exists, Table.D is called with the key
        // instead of that row being overwritten.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$hash()) != -1L) {
            // a row with this primary key already exists
            Table.D(primaryKeyValue);
            throw null;
        }
        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$hash());
        // The key is cached before the fields are set, so callers that share the map see this
        // object as handled.
        cache.put(object, rowKey);
        Number id = object.realmGet$id();
        // A null id or name is skipped and the column keeps whatever createRowWithPrimaryKey left
        // in it.
        if (id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, id.longValue(), false);
        }
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, name, false);
        }
        return rowKey;
    }

    // inserts the label or overwrites the row with the same hash and returns its key
    public static long f(Realm realm, roLabel object, HashMap cache) {
        if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
            io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
            if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((io.realm.internal.z_2) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roLabel.class);
        long tableNativePtr = table.a;
        z0_2 columnInfo = (z0_2) realm.v.d(roLabel.class);
        long pkColumnKey = columnInfo.e;
        object.realmGet$hash();
        // Unlike e(), an existing row with this hash is reused and overwritten, and null values
        // are written as explicit nulls so that old values in that row are cleared.
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$hash());
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$hash());
        }
        cache.put(object, rowKey);
        Number id = object.realmGet$id();
        if (id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
        }
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, name, false);
            return rowKey;
        }
        Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
        return rowKey;
    }

    // inserts or overwrites every label of the iterator that is not in the cache yet
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        // The table, column info and primary key column are looked up once for the whole batch.
        Table table = realm.v.g(roLabel.class);
        long tableNativePtr = table.a;
        z0_2 columnInfo = (z0_2) realm.v.d(roLabel.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            roLabel object = (roLabel) objects.next();
            // Objects already in the cache were handled earlier in this batch or by a caller
            // sharing the map, so they are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof io.realm.internal.x_2 && !RealmObject.isFrozen(object)) {
                io.realm.internal.x_2 proxy = (io.realm.internal.x_2) object;
                // Live objects of the same realm only record their existing key.
                if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                    cache.put(object, ((io.realm.internal.z_2) proxy.b().row).getObjectKey());
                    continue;
                }
            }
            // From here each object is handled as in f(): it is found by hash or created, then id
            // and name are written, with nulls written explicitly.
            object.realmGet$hash();
            long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$hash());
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$hash());
            }
            cache.put(object, rowKey);
            Number id = object.realmGet$id();
            if (id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.f, rowKey, id.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
            }
            String name = object.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowKey, false);
            }
        }
    }

    @Override
    public final String toString() {
        // An invalid object prints a fixed text and no column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roLabel = proxy[");
        stringBuilder.append("{hash:");
        stringBuilder.append(realmGet$hash());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        // A null id or name prints as the text null, e.g. roLabel =
        // proxy[{hash:7},{id:null},{name:x}].
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final ProxyState b() {
        return b;
    }

    @Override
    public final int hashCode() {
        // Hashes the realm's c.c, the table name and the object key, the same values that equals
        // compares, so equal proxies give equal hashes; a key of 5 adds (int)(5 ^ 0) = 5 as the
        // last term.
        ProxyState state = this.b;
        String realmName = ((BaseRealm) state.realm).c.c;
        String tableName = ((io.realm.internal.z_2) state.row).getTable().n();
        long rowIndex = ((io.realm.internal.z_2) this.b.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only another A0_2 proxy can be equal; a plain roLabel instance is not.
        if (getClass() != o.getClass()) return false;

        A0_2 aLabel = (A0_2) o;

        BaseRealm realm = (BaseRealm) b.realm;
        BaseRealm otherRealm = (BaseRealm) aLabel.b.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Both realms must also match in D() and in the version ID of e, so the same row seen at
        // different versions is not equal.
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = ((io.realm.internal.z_2) b.row).getTable().n();
        String otherTableName = ((io.realm.internal.z_2) aLabel.b.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (((io.realm.internal.z_2) b.row).getObjectKey() != ((io.realm.internal.z_2) aLabel.b.row).getObjectKey()) return false;

        return true;
    }
}
