/*
 * Makes roAudiobookAuthor records readable and writable as rows of a Realm table, and copies them
 * into, out of and between Realm instances. A proxy is bound to one row by
 * realm$injectObjectContext, which takes its state from the thread's object context; every getter
 * then reads the bound row, and every setter either writes the row directly or, while the object
 * is still under construction, applies the value only if default values are accepted. The static
 * helpers turn unmanaged objects into rows and back again. Each helper shares a caller-supplied
 * HashMap so that an object met more than once in one operation is handled once.
 */
package io.realm;

import com.galraro.data.realm.model.roAudiobookAuthor;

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
import java.util.List;
import java.util.Set;


/**
 * Proxy subclass that keeps no field values of its own: every accessor goes through proxyState and
 * the column keys held in columnInfo, so both must be set before any getter or setter runs.
 */
public final class m0 extends roAudiobookAuthor implements RealmObjectProxy {
    public ProxyState proxyState;
    public l0_2 columnInfo;

    /**
     * Schema built once when the class loads, describing the table layout this proxy expects: four
     * persisted properties under the class name roAudiobookAuthor.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public m0() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Injection runs at most once per proxy, so a second call leaves the existing binding
        // unchanged.
        if (this.proxyState != null) {
            return;
        }

        // The context is a thread-local value, so this call has to come right after the caller has
        // filled it on the same thread, as copyOrUpdate does before each new m0().
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (l0_2) context.c;
        this.proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$audiobookAuthorId() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // The column holds a long, and the cast to int keeps only its low 32 bits.
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    @Override
    public void realmSet$audiobookAuthorId(int value) {
        // The id cannot be written through the proxy. During construction the value is dropped,
        // and afterwards any attempt throws.
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'audiobookAuthorId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getString(columnInfo.f);
    }

    @Override
    public void realmSet$name(String value) {
        // On a live object the value goes straight to the row, after checking that the realm is
        // still valid.
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).checkIfValid();
            if (value == null) {
                // Name is the only string field that rejects null; role and image clear the column
                // instead.
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            ((Row) proxyState.row).setString(columnInfo.f, value);
            return;
        }

        // During construction a value is applied only when the context allowed default values;
        // otherwise it is silently dropped.
        if (!proxyState.acceptDefaultValue) {
            return;
        }

        Row row = (Row) proxyState.row;
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        // During construction the write goes through the row's table, using the row's object key,
        // rather than through the row accessor.
        row.getTable().C(columnInfo.f, row.getObjectKey(), value);
    }

    @Override
    public String realmGet$role() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getString(columnInfo.g);
    }

    @Override
    public void realmSet$role(String value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).checkIfValid();
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.g);
                return;
            }
            ((Row) proxyState.row).setString(columnInfo.g, value);
            return;
        }

        if (!proxyState.acceptDefaultValue) {
            return;
        }

        Row row = (Row) proxyState.row;
        if (value == null) {
            // Null during construction goes through the table call that takes no value, so the
            // column is left empty.
            row.getTable().B(columnInfo.g, row.getObjectKey());
            return;
        }
        row.getTable().C(columnInfo.g, row.getObjectKey(), value);
    }

    @Override
    public String realmGet$image() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getString(columnInfo.h);
    }

    @Override
    public void realmSet$image(String value) {
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).checkIfValid();
            // Same nullable handling as role, applied to the column key held for image.
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.h);
                return;
            }
            ((Row) proxyState.row).setString(columnInfo.h, value);
            return;
        }

        if (!proxyState.acceptDefaultValue) {
            return;
        }

        Row row = (Row) proxyState.row;
        if (value == null) {
            // Null during construction takes the value-less table call, as role does.
            row.getTable().B(columnInfo.h, row.getObjectKey());
            return;
        }
        row.getTable().C(columnInfo.h, row.getObjectKey(), value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roAudiobookAuthor", 4);
        // The id and name properties pass true for both flags, while role and image pass false for
        // both; this lines up with name rejecting null in its setter while role and image accept
        // it.
        builder.addPersistedProperty("audiobookAuthorId",
                RealmFieldType.INTEGER, true,  true);
        builder.addPersistedProperty("name",
                RealmFieldType.STRING, false, true);
        builder.addPersistedProperty("role",
                RealmFieldType.STRING, false, false);
        builder.addPersistedProperty("image",
                RealmFieldType.STRING, false, false);
        return builder.build();
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object is never read, so toString on it cannot throw from the
        // validity checks in the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roAudiobookAuthor = proxy[");
        stringBuilder.append("{audiobookAuthorId:");
        stringBuilder.append(realmGet$audiobookAuthorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        // The getter is called twice, once for the null test and once for the value, and each call
        // checks the realm again.
        stringBuilder.append(realmGet$role() != null ? realmGet$role() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table, in realms with
     * the same canonical path, passing the realm.D() comparison, at the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        m0 aRoAudiobookAuthor = (m0)o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aRoAudiobookAuthor.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.D() != otherRealm.D()) {
            return false;
        }
        // Proxies from two different versions of the same file are never equal, even when they
        // point at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = ((Row) proxyState.row).getTable().n();
        String otherTableName = ((Row) aRoAudiobookAuthor.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the final test, so equal proxies always share table and key as well as
        // realm.
        if (((Row) proxyState.row).getObjectKey() != ((Row) aRoAudiobookAuthor.proxyState.row).getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only path, table name and object key, a subset of what equals compares, so equal
        // objects always get the same hash.
        String realmName = ((BaseRealm) proxyState.realm).configuration.canonicalPath;
        String tableName = ((Row) proxyState.row).getTable().n();
        long objectKey = ((Row) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR of its halves. For example, key 5 gives 5,
        // while key 4294967297 (2^32+1) becomes 4294967296 after the XOR and casts to 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }


/**
 * Builds an unmanaged roAudiobookAuthor holding the values read from a managed one. The cache maps
 * each source object to a CacheData built from the depth and the copy, so the same source always
 * yields the same copy.
 */
public static roAudiobookAuthor createDetachedCopy(roAudiobookAuthor realmObject, int currentDepth, HashMap cache) {
    if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
        return null;
    }
    RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
    roAudiobookAuthor unmanagedObject;
    if (cachedObject == null) {
        unmanagedObject = new roAudiobookAuthor();
        cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
    } else {
        // An existing entry is returned unchanged when currentDepth is not below the value stored
        // in it. Otherwise the stored value is lowered to currentDepth and the same copy is
        // refilled.
        if (currentDepth >= cachedObject.a) {
            return (roAudiobookAuthor) cachedObject.b;
        }
        unmanagedObject = (roAudiobookAuthor) cachedObject.b;
        cachedObject.a = currentDepth;
    }
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
    // On an unmanaged roAudiobookAuthor these setters simply store the values read through the
    // source's getters.
    unmanagedObject.realmSet$audiobookAuthorId(realmObject.realmGet$audiobookAuthorId());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$role(realmObject.realmGet$role());
    unmanagedObject.realmSet$image(realmObject.realmGet$image());
    return unmanagedObject;
}


    /**
     * Returns a managed object for the given one. With update true, an existing row with the same
     * id is overwritten; otherwise a new row is created. The cache keeps one result per input
     * object.
     */
    public static roAudiobookAuthor copyOrUpdate(Realm realm, l0_2 columnInfo, roAudiobookAuthor object, boolean update, HashMap cache, Set flags) {
        // A live managed object is only accepted from the same thread. If it already belongs to a
        // realm with the same canonical path, it is returned as it is.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().realm != null) {
                final BaseRealm otherRealm = (BaseRealm) cachedRealmObject.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this operation gets the proxy created for it earlier.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roAudiobookAuthor) cachedRealmObject;
        }

        RealmSchema schema = realm.schema;
        roAudiobookAuthor realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.getTable(roAudiobookAuthor.class);
            long pkColumnIndex = columnInfo.e;
            long primaryKey = object.realmGet$audiobookAuthorId();
            // A search result of -1 means no row has this id, so the update falls back to creating
            // a new row.
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, primaryKey);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The thread context is filled just before the proxy is constructed, because
                    // the proxy reads its binding from that context. The call in the finally block
                    // runs even if construction fails.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new m0();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            Table table = schema.getTable(roAudiobookAuthor.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.e(columnInfo.e, object.realmGet$audiobookAuthorId());
            builder.D(columnInfo.f, object.realmGet$name());
            builder.D(columnInfo.g, object.realmGet$role());
            builder.D(columnInfo.h, object.realmGet$image());

            builder.F();
            return realmObject;
        }

        // Checks the cache again before creating a row, so an input object never gets two rows in
        // one operation.
        RealmObjectProxy copiedRealmObject = (RealmObjectProxy) cache.get(object);
        if (copiedRealmObject != null) {
            return (roAudiobookAuthor) copiedRealmObject;
        }

        Table table = schema.getTable(roAudiobookAuthor.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.e, object.realmGet$audiobookAuthorId());

        builder.D(columnInfo.f, object.realmGet$name());
        builder.D(columnInfo.g, object.realmGet$role());
        builder.D(columnInfo.h, object.realmGet$image());


        // The new row comes from the builder, and a fresh proxy is bound to it through the thread
        // context in the same way as in the update path.
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
        ColumnInfo schemaColumnInfo = schema.getColumnInfo(roAudiobookAuthor.class);
        List excludeFields = Collections.EMPTY_LIST;
        copyContext.b(realm, row, schemaColumnInfo, false);
        m0 realmObjectCopy = new m0();
        copyContext.a();

        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Adds the object as a new row and returns its row index; an object already managed by a realm
     * with the same path just yields its existing object key.
     */
    public static long insert(Realm realm, roAudiobookAuthor object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = (BaseRealm) proxy.realmGet$proxyState().realm;
            if (baseRealm != null && baseRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return ((Row) proxy.realmGet$proxyState().row).getObjectKey();
            }
        }
        Table table = realm.schema.getTable(roAudiobookAuthor.class);
        long tableNativePtr = table.a;
        l0_2 columnInfo = (l0_2) realm.schema.getColumnInfo(roAudiobookAuthor.class);
        long audiobookAuthorIdIndex = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$audiobookAuthorId();
        // Searches for the id before creating, so that creation only runs when no existing row has
        // that id.
        if (Table.nativeFindFirstInt(tableNativePtr, audiobookAuthorIdIndex, object.realmGet$audiobookAuthorId()) != -1L) {
            // a row with this primary key already exists
            Table.D(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, audiobookAuthorIdIndex, object.realmGet$audiobookAuthorId());
        // The cache maps the input object to its row index, not to a proxy.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // Null strings are skipped rather than written, leaving the new row's column in whatever
        // state creation gave it.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }
        String realmGet$role = object.realmGet$role();
        if (realmGet$role != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$role, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$image, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but reuses the row whose id matches or creates one, then writes every string
     * column, so the stored row always mirrors the object afterwards.
     */
    public static long insertOrUpdate(Realm realm, roAudiobookAuthor object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = (BaseRealm) proxy.realmGet$proxyState().realm;
            if (baseRealm != null && baseRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return ((Row) proxy.realmGet$proxyState().row).getObjectKey();
            }
        }
        Table table = realm.schema.getTable(roAudiobookAuthor.class);
        long tableNativePtr = table.a;
        l0_2 columnInfo = (l0_2) realm.schema.getColumnInfo(roAudiobookAuthor.class);
        long audiobookAuthorIdIndex = columnInfo.e;
        object.realmGet$audiobookAuthorId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, audiobookAuthorIdIndex, object.realmGet$audiobookAuthorId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, audiobookAuthorIdIndex, object.realmGet$audiobookAuthorId());
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$role = object.realmGet$role();
        if (realmGet$role != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$role, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate's logic to every element, fetching the table and column info only
     * once for the whole batch.
     */
    public static void insertOrUpdateList(Realm realm, Iterator iterator, HashMap cache) {
        Table table = realm.schema.getTable(roAudiobookAuthor.class);
        long tableNativePtr = table.a;
        l0_2 columnInfo = (l0_2) realm.schema.getColumnInfo(roAudiobookAuthor.class);
        long audiobookAuthorIdIndex = columnInfo.e;
        roAudiobookAuthor object = null;
        while (iterator.hasNext()) {
            object = (roAudiobookAuthor) iterator.next();
            // Elements already in the cache, whether repeated in this iterator or handled earlier
            // with the same map, are skipped entirely.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = (BaseRealm) proxy.realmGet$proxyState().realm;
                    if (baseRealm != null && baseRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        // A live object already managed by a realm with the same path only records
                        // its object key and writes nothing.
                        cache.put(object, ((Row) proxy.realmGet$proxyState().row).getObjectKey());
                        continue;
                    }
                }
                object.realmGet$audiobookAuthorId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, audiobookAuthorIdIndex, object.realmGet$audiobookAuthorId());
                if (rowIndex == -1L) {
                    // Rows are found or created by id, so two unmanaged elements with equal ids
                    // end up in the same row, and the later one's values win.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, audiobookAuthorIdIndex, object.realmGet$audiobookAuthorId());
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$role = object.realmGet$role();
                if (realmGet$role != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$role, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$image = object.realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
            }
        }
    }
}
