/*
 * Binds an roPodcastHostInfo object to a stored row with four columns, id, name, role and image,
 * so its getters and setters read and write that row instead of Java fields. Each instance takes
 * its realm, row and column keys from the thread-local object context in a(), and copy and
 * copyOrUpdate construct proxies only between objectContext.b(...) and objectContext.a(). The
 * static methods move plain objects into the table keyed by the integer id. copyOrUpdate either
 * reuses a row with the same id and overwrites it through update, or builds a new row through
 * copy. insert, insertOrUpdate and insertOrUpdateAll write columns directly and return row keys. A
 * HashMap cache passed in by the caller maps each source object to its proxy or row key, and
 * createDetachedCopy goes the other way, copying a managed row into a new plain object.
 */
package io.realm;

import com.galraro.data.realm.model.roPodcastHostInfo;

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

/**
 * Managed proxy of {@link com.galraro.data.realm.model.roPodcastHostInfo} that reads and writes
 * its fields through the underlying Realm row.
 */
@SuppressWarnings("all")
public final class O0_2 extends com.galraro.data.realm.model.roPodcastHostInfo
        implements RealmObjectProxy {

    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Column keys are read through fields e, f, g and h for id, name, role and image; a() sets
     * this from the object context.
     */
    public N0_2 columnInfo;
    /**
     * Null until a() runs; holds the realm, the row and the construction flags that every accessor
     * consults.
     */
    public ProxyState proxyState;

    static {
        // The 4 here matches the count of c(...) calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roPodcastHostInfo", 4);
        // Only image gets false as the last argument, and it is also the only field whose setters
        // accept null; id alone gets true as the third argument, and it is the field that
        // copyOrUpdate and the insert methods look rows up by.
        builder.c("id", RealmFieldType.INTEGER, true, true);
        builder.c("name", RealmFieldType.STRING, false, true);
        builder.c("role", RealmFieldType.STRING, false, true);
        builder.c("image", RealmFieldType.STRING, false, false);

        schemaInfo = builder.e();
    }

    /**
     * The body dereferences proxyState, which has no initializer here, so a() must already have
     * filled it by the time this runs; copy and copyOrUpdate construct instances only between
     * objectContext.b(...) and objectContext.a().
     */
    public O0_2() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public final void a() {
        // Returns early once bound, so a second call never replaces the realm or row of an
        // existing proxy.
        if (proxyState != null) {
            return;
        }
        // The context's c, a, b, d and e fields supply the column keys, realm, row,
        // acceptDefaultValue and excludeFields, in that order.
        final ThreadLocal localContext = BaseRealm.j_2;
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) localContext.get();
        columnInfo = (N0_2) context.c;
        proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    /**
     * Exposes the binding so the static methods can read another proxy's realm and row.
     */
    @Override
    public final ProxyState b() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public final int realmGet$id() {
        ((BaseRealm) proxyState.realm).c();
        // The column is read as a long and narrowed to int, so only its low 32 bits reach the
        // caller.
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    @Override
    @SuppressWarnings("cast")
    public final java.lang.String realmGet$name() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.f);
    }

    @Override
    @SuppressWarnings("cast")
    public final java.lang.String realmGet$role() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.g);
    }

    @Override
    @SuppressWarnings("cast")
    public final java.lang.String realmGet$image() {
        ((BaseRealm) proxyState.realm).c();
        // Returns null when the image column holds null, the one getter here that can.
        return ((Row) proxyState.row).getString(columnInfo.h);
    }

    /**
     * Outside the proxyState.underConstruction branch this always throws, so the primary key cannot be reassigned.
     * Inside that branch the value is ignored.
     */
    @Override
    public final void realmSet$id(int value) {
        if (!proxyState.underConstruction) {
            throw c0_2.f(
                    (BaseRealm) proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public final void realmSet$name(java.lang.String value) {
        // With proxyState.underConstruction set, the write goes through the table by object key, and only when
        // proxyState.acceptDefaultValue is also set; otherwise the value is dropped silently. Both paths reject
        // null, matching the required flag on name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().C(columnInfo.f, row.getObjectKey(), value);
        } else {
            ((BaseRealm) proxyState.realm).c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            ((Row) proxyState.row).setString(columnInfo.f, value);
        }
    }

    @Override
    public final void realmSet$role(java.lang.String value) {
        // Follows the same two paths and null rule as realmSet$name, writing to columnInfo.g.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            }
            row.getTable().C(columnInfo.g, row.getObjectKey(), value);
        } else {
            ((BaseRealm) proxyState.realm).c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            }
            ((Row) proxyState.row).setString(columnInfo.g, value);
        }
    }

    @Override
    public final void realmSet$image(java.lang.String value) {
        // Unlike name and role, a null value is stored rather than rejected: it goes to table.B
        // during construction and to setNull afterwards.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.h, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.h, row.getObjectKey(), value);
            }
        } else {
            ((BaseRealm) proxyState.realm).c();
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.h);
            } else {
                ((Row) proxyState.row).setString(columnInfo.h, value);
            }
        }
    }

    /**
     * With update false it goes straight to copy once the guards pass. For example, with update
     * true and id 7 held by no row, rowIndex is -1, canUpdate turns false and copy adds a new row;
     * with a match, the row is wrapped in a new proxy, cached, and overwritten by update.
     */
    public static com.galraro.data.realm.model.roPodcastHostInfo copyOrUpdate(Realm realm, N0_2 columnInfo, com.galraro.data.realm.model.roPodcastHostInfo object, boolean update, HashMap cache, Set flags) {
        // A live proxy whose realm's b differs from this realm's b is rejected with the thread
        // message, and one whose realm has the same c.c string is returned unchanged. A frozen
        // proxy skips this check and is copied like a plain object.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = (BaseRealm) objectProxy.b().realm;
            if (otherRealm != null) {
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j_2.get();
        // An object already handled earlier with the same cache gets its earlier proxy back, so
        // one source object maps to one stored object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (com.galraro.data.realm.model.roPodcastHostInfo) cachedRealmObject;
        } else {
            com.galraro.data.realm.model.roPodcastHostInfo realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                RealmSchema schema = realm.v;
                Table table = schema.g(com.galraro.data.realm.model.roPodcastHostInfo.class);
                long pkColumnIndex = columnInfo.e;
                // Looks up the row by the source object's id; -1 means no row holds it.
                long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, object.realmGet$id());
                if (rowIndex == -1) {
                    canUpdate = false;
                } else {
                    // The finally makes sure the objectContext.a() call paired with
                    // objectContext.b(...) runs even if constructing the proxy throws.
                    try {
                        final UncheckedRow row = table.p(rowIndex);
                        List excludeFields = Collections.EMPTY_LIST;
                        objectContext.b(realm, row, columnInfo, false);
                        realmObject = new O0_2();
                        // The proxy is cached before update runs, so later lookups for this source
                        // with the same cache get this proxy.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }

            if (canUpdate) {
                com.galraro.data.realm.model.roPodcastHostInfo x = realmObject;
                return update(realm, columnInfo, x, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Writes all four fields into a new row through OsObjectBuilder, then wraps that row in a new
     * proxy. The proxy's column info comes from realm.v.d(...), while the columnInfo argument only
     * supplies the keys given to the builder.
     */
    public static com.galraro.data.realm.model.roPodcastHostInfo copy(Realm realm, N0_2 columnInfo, com.galraro.data.realm.model.roPodcastHostInfo newObject, boolean update, HashMap cache, Set flags) {

        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(newObject);
        if (cachedProxy != null) {
            return (com.galraro.data.realm.model.roPodcastHostInfo) cachedProxy;
        }

        Table table = realm.v.g(com.galraro.data.realm.model.roPodcastHostInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.e, newObject.realmGet$id());
        builder.D(columnInfo.f, newObject.realmGet$name());
        builder.D(columnInfo.g, newObject.realmGet$role());
        builder.D(columnInfo.h, newObject.realmGet$image());

        // Create the underlying object and cache it
        UncheckedRow row = builder.E();
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j_2.get();
        final RealmSchema schema = realm.v;
        List excludeFields = Collections.EMPTY_LIST;
        objectContext.b(realm, row, schema.d(com.galraro.data.realm.model.roPodcastHostInfo.class), false);
        O0_2 realmObjectCopy = new O0_2();
        objectContext.a();
        // Caching after creation lets a later copy of the same source object return this proxy
        // instead of adding a second row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Returns the key of the written row and records it in cache under the source object, without
     * checking cache first. Only non-null strings are written, so a null name, role or image
     * leaves that column untouched.
     */
    public static long insert(Realm realm, com.galraro.data.realm.model.roPodcastHostInfo object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy already stored in this realm (same c.c string) is not copied; its own row
            // key is returned.
            if (realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) realmObjectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(com.galraro.data.realm.model.roPodcastHostInfo.class);
        long tableNativePtr = table.a;
        N0_2 columnInfo = (N0_2) realm.v.d(com.galraro.data.realm.model.roPodcastHostInfo.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());

        // A missing id creates a row keyed by it; an existing id calls Table.D with the id
        // instead, and if that call returns, the writes below go to the found row.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        } else {
            Table.D(object.realmGet$id());
        }
        // Here cache holds a Long row key, not a proxy as in copy.
        cache.put(object, rowIndex);
        java.lang.String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, name, false);
        }
        java.lang.String role = object.realmGet$role();
        if (role != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, role, false);
        }
        java.lang.String image = object.realmGet$image();
        if (image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, image, false);
        }
        return rowIndex;
    }

    /**
     * Uses the same lookup as insert, but an existing row is reused with no further call, and
     * every column is written: a null field goes to nativeSetNull instead of being skipped. For
     * example, a source with id 5 that matches an existing row and has role null leaves that row
     * with role null.
     */
    public static long insertOrUpdate(Realm realm, com.galraro.data.realm.model.roPodcastHostInfo object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) realmObjectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(com.galraro.data.realm.model.roPodcastHostInfo.class);
        long tableNativePtr = table.a;
        N0_2 columnInfo = (N0_2) realm.v.d(com.galraro.data.realm.model.roPodcastHostInfo.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());

        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        java.lang.String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        java.lang.String role = object.realmGet$role();
        if (role != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, role, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        java.lang.String image = object.realmGet$image();
        if (image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table, native pointer and column keys once, then applies the insertOrUpdate
     * steps to each element. Objects already in cache are skipped, so an object that appears twice
     * in the iterator is written once, and proxies already in this realm only record their row
     * key.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(com.galraro.data.realm.model.roPodcastHostInfo.class);
        long tableNativePtr = table.a;
        N0_2 columnInfo = (N0_2) realm.v.d(com.galraro.data.realm.model.roPodcastHostInfo.class);
        long pkColumnIndex = columnInfo.e;
        while (objects.hasNext()) {
            // Each element is cast to roPodcastHostInfo, so an element of any other type throws
            // ClassCastException.
            com.galraro.data.realm.model.roPodcastHostInfo object = (com.galraro.data.realm.model.roPodcastHostInfo) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.b().realm != null && ((BaseRealm) realmObjectProxy.b().realm).c.c.equals(realm.c.c)) {
                        cache.put(object, ((Row) realmObjectProxy.b().row).getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$id());
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                java.lang.String name = object.realmGet$name();
                if (name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                java.lang.String role = object.realmGet$role();
                if (role != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, role, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                java.lang.String image = object.realmGet$image();
                if (image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null for a null realmObject. The cache maps each managed object to a CacheData
     * holding a depth (a) and the plain copy (b), and a copy made at the same or a smaller depth
     * is returned as is. For example, a copy cached at depth 2 and requested at depth 1 gives 1 <
     * 2, so it is reused, its depth is lowered to 1 and its fields are copied again.
     */
    public static com.galraro.data.realm.model.roPodcastHostInfo createDetachedCopy(com.galraro.data.realm.model.roPodcastHostInfo realmObject, int currentDepth, HashMap cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheData cachedObject = (io.realm.internal.RealmObjectProxy.CacheData) cache.get(realmObject);
        com.galraro.data.realm.model.roPodcastHostInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.galraro.data.realm.model.roPodcastHostInfo();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (com.galraro.data.realm.model.roPodcastHostInfo) cachedObject.b;
            } else {
                unmanagedObject = (com.galraro.data.realm.model.roPodcastHostInfo) cachedObject.b;
                /* Even if the object is already in the cache, it might only contain managed proxy
                   object at this point. So we cannot just return it here, we actually need to
                   continue updating it until it is a true unmanaged Realm object. That is done by
                   updating its current depth and then copying its values from the managed realmObject. */
                cachedObject.a = currentDepth; // Update cache with latest depth
            }
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().realm;
        // unmanagedObject is a plain roPodcastHostInfo, so these calls go to that class's setters
        // rather than to this proxy's row-bound ones.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$role(realmObject.realmGet$role());
        unmanagedObject.realmSet$image(realmObject.realmGet$image());
        return unmanagedObject;
    }

    /**
     * Builds the four column values from newObject with OsObjectBuilder and calls F(). The id
     * written is the one copyOrUpdate matched, and the result is the realmObject passed in, not a
     * new proxy.
     */
    static com.galraro.data.realm.model.roPodcastHostInfo update(Realm realm, N0_2 columnInfo, com.galraro.data.realm.model.roPodcastHostInfo realmObject, com.galraro.data.realm.model.roPodcastHostInfo newObject, HashMap cache, Set flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.v.g(com.galraro.data.realm.model.roPodcastHostInfo.class), flags);
        builder.e(columnInfo.e, newObject.realmGet$id());
        builder.D(columnInfo.f, newObject.realmGet$name());
        builder.D(columnInfo.g, newObject.realmGet$role());
        builder.D(columnInfo.h, newObject.realmGet$image());

        builder.F();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final java.lang.String toString() {
        // An invalid proxy is reported without reading any column. For example, id 3, name A, role
        // B and image null give roPodcastHostInfo = proxy[{id:3},{name:A},{role:B},{image:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roPodcastHostInfo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the c.c string, the table name and the object key with the 17 and 31 scheme. Proxies
     * that equals reports as equal share all three inputs, so they get the same hash.
     */
    @Override
    public final int hashCode() {
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((Row) proxyState.row).getTable().n();
        long objectKey = ((Row) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the key's high and low 32 bits together: objectKey 0x100000002 gives 1 ^
        // 0x100000002, whose low int is 3.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must match, so a plain roPodcastHostInfo with the same values never
        // equals a proxy.
        if (O0_2.class != o.getClass()) return false;

        O0_2 aObject = (O0_2) o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aObject.proxyState.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        // The comparison is null-safe: two null strings count as equal, while one null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Beyond the c.c string, the two realms must give the same D() result and the same version
        // ID from their e field before the table name and object key are compared.
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = ((Row) proxyState.row).getTable().n();
        String otherTableName = ((Row) aObject.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (((Row) proxyState.row).getObjectKey() != ((Row) aObject.proxyState.row).getObjectKey()) return false;

        return true;
    }

}
