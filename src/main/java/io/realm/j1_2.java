/*
 * Maps roTrackQueue objects to stored rows. A static schema describes five properties, and the
 * proxy reads and writes them through the row held in proxyState and the columnInfo object.
 * insertOrUpdate copies an object into a realm by its queueId, sending list items to c1_2.f and
 * sharing one cache map across the call. Within this class, proxyState and columnInfo are assigned
 * only in a(), and every accessor dereferences them. Setters take one path for finished proxies
 * and another while proxyState reports underConstruction. equals and hashCode identify a proxy by
 * realm, table and object key, not by field values.
 */
package io.realm;

import com.galraro.data.realm.model.roSourcedTrackProduct;
import com.galraro.data.realm.model.roTrackQueue;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.x_2;
import io.realm.internal.z_2;

import java.util.HashMap;
import java.util.List;

import io.realm.internal.OsObjectSchemaInfo.Builder;

public final class j1_2 extends roTrackQueue implements x_2 {

    /**
     * Built once in the static block; the count of 5 given to the builder matches the five
     * properties added after it.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roTrackQueue", 5);
        builder.addProperty("queueId", RealmFieldType.INTEGER, true, true);
        builder.addProperty("queueType", RealmFieldType.STRING, false, true);
        builder.addLinkProperty("sourcedTrackProducts", RealmFieldType.LIST, "roSourcedTrackProduct");
        builder.addProperty("lastPlayedTrackProductIndex", RealmFieldType.INTEGER, false, true);
        builder.addProperty("lastPlayedTrackProductProgress", RealmFieldType.INTEGER, false, true);
        schemaInfo = builder.build();
    }

    /**
     * Assigned in a() from the context object; the accessors pass its fields as the column
     * argument of each row and table call.
     */
    public i1_2 columnInfo;

    public ProxyState proxyState;
    /**
     * Filled by the first realmGet$sourcedTrackProducts call; later calls return this same
     * instance.
     */
    public RealmList sourcedTrackProductsList;

    public j1_2() {
        proxyState.finishConstruction();
    }

    /**
     * Returns the row key for object. It creates a row when no row holds its queueId, then
     * overwrites every other property from the object. The cache maps each object already written
     * during this call to its row key, so an item met twice reuses its row.
     */
    public static long insertOrUpdate(Realm realm, roTrackQueue object, HashMap cache) {
        // an object already managed by this realm keeps its row
        if (object instanceof x_2 && !RealmObject.isFrozen(object)) {
            x_2 proxy = (x_2) object;
            // Only a proxy whose realm has the same c.c string as the target short-circuits. A
            // frozen proxy, or one from another realm, is copied like a plain object.
            if ((BaseRealm) proxy.b().realm != null && ((BaseRealm) proxy.b().realm).c.c.equals(realm.c.c)) {
                return ((z_2) proxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roTrackQueue.class);
        long tableNativePtr = table.a;
        i1_2 columnInfo = (i1_2) realm.v.d(roTrackQueue.class);
        long primaryKey = columnInfo.e;
        Number realmGet$queueId = (object).realmGet$queueId();
        long rowIndex = -1L;
        // A -1 result means no row has this key, so the next step creates one. Otherwise the
        // existing row is updated in place.
        if (realmGet$queueId != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKey, ((Number) (object).realmGet$queueId()).longValue());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKey, (object).realmGet$queueId());
        }
        // Recorded before the list is written, so later lookups in this call that reach this
        // object find its row.
        cache.put(object, rowIndex);
        String realmGet$queueType = (object).realmGet$queueType();
        if (realmGet$queueType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$queueType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        OsList osList = new OsList(table.p(rowIndex), columnInfo.g);
        RealmList objectList = (object).realmGet$sourcedTrackProducts();
        // When the new list is null, or its size differs from the stored X() count, J() runs and
        // every item key goes through k(). When the sizes match, each key is passed with its index
        // to A(). For example, 3 new items against 3 stored take the indexed path, while 2 against
        // 3 take the first path.
        if (objectList == null || objectList.size() != osList.X()) {
            osList.J();
            if (objectList != null) {
                for (roSourcedTrackProduct objectListItem : (Iterable<roSourcedTrackProduct>) objectList) {
                    // Items already written during this call are found in the cache; only unseen
                    // items are inserted through c1_2.c.
                    Long cacheItemIndex = (Long) cache.get(objectListItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = c1_2.f(realm, objectListItem, cache);
                    }
                    osList.k((long) cacheItemIndex);
                }
            }
        } else {
            int objectCount = objectList.size();
            for (int i = 0; i < objectCount; i++) {
                roSourcedTrackProduct objectListItem = (roSourcedTrackProduct) objectList.get(i);
                Long cacheItemIndex = (Long) cache.get(objectListItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = c1_2.f(realm, objectListItem, cache);
                }
                osList.A(i, (long) cacheItemIndex);
            }
        }
        // Both trailing properties are primitives, so they are written on every call with no null
        // branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, (object).realmGet$lastPlayedTrackProductIndex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, (object).realmGet$lastPlayedTrackProductProgress(), false);
        return rowIndex;
    }

    @Override
    public final void a() {
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        columnInfo = (i1_2) context.c;
        proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @Override
    public final ProxyState b() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public final int realmGet$lastPlayedTrackProductIndex() {
        ((BaseRealm) proxyState.realm).c();
        // Every getter calls c() on the realm before reading. The stored long is narrowed by an
        // int cast, so only its low 32 bits survive: 4294967301 reads back as 5.
        return (int) ((z_2) proxyState.row).getLong(columnInfo.h);
    }

    @Override
    @SuppressWarnings("cast")
    public final long realmGet$lastPlayedTrackProductProgress() {
        ((BaseRealm) proxyState.realm).c();
        return (long) ((z_2) proxyState.row).getLong(columnInfo.i);
    }

    @Override
    @SuppressWarnings("cast")
    public final int realmGet$queueId() {
        ((BaseRealm) proxyState.realm).c();
        // Narrowed to int the same way as lastPlayedTrackProductIndex.
        return (int) ((z_2) proxyState.row).getLong(columnInfo.e);
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$queueType() {
        ((BaseRealm) proxyState.realm).c();
        return (java.lang.String) ((z_2) proxyState.row).getString(columnInfo.f);
    }

    @Override
    public final RealmList realmGet$sourcedTrackProducts() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (sourcedTrackProductsList != null) {
            return sourcedTrackProductsList;
        } else {
            // Reached only on the first call; the RealmList built here is kept in
            // sourcedTrackProductsList.
            OsList osList = ((z_2) proxyState.row).getModelList(columnInfo.g);
            sourcedTrackProductsList = new RealmList((BaseRealm) proxyState.realm, osList, roSourcedTrackProduct.class);
            return sourcedTrackProductsList;
        }
    }

    @Override
    public final void realmSet$lastPlayedTrackProductIndex(int value) {
        // Outside construction the value goes to the row after c(). During construction it is
        // written through the table only when acceptDefaultValue is set; otherwise it is dropped
        // without error.
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((z_2) proxyState.row).setLong(columnInfo.h, (long) value);
        } else if (proxyState.acceptDefaultValue) {
            z_2 row = (z_2) proxyState.row;
            row.getTable().A(columnInfo.h, row.getObjectKey(), (long) value);
        }
    }

    @Override
    public final void realmSet$lastPlayedTrackProductProgress(long value) {
        // Same two paths as realmSet$lastPlayedTrackProductIndex.
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            ((z_2) proxyState.row).setLong(columnInfo.i, (long) value);
        } else if (proxyState.acceptDefaultValue) {
            z_2 row = (z_2) proxyState.row;
            row.getTable().A(columnInfo.i, row.getObjectKey(), (long) value);
        }
    }

    @Override
    public final void realmSet$queueId(int value) {
        // Any call after construction throws the exception built by c0_2.f. During construction it
        // returns without writing anything.
        if (!proxyState.underConstruction) {
            throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'queueId' cannot be changed after object was created.");
        }
    }

    @Override
    public final void realmSet$queueType(String value) {
        // Null is rejected on both writing paths. During construction with acceptDefaultValue
        // unset, the value is ignored, null included.
        if (!proxyState.underConstruction) {
            ((BaseRealm) proxyState.realm).c();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'queueType' to null.");
            }
            ((z_2) proxyState.row).setString(columnInfo.f, (java.lang.String) value);
        } else if (proxyState.acceptDefaultValue) {
            z_2 row = (z_2) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'queueType' to null.");
            }
            row.getTable().C(columnInfo.f, row.getObjectKey(), (java.lang.String) value);
        }
    }

    @Override
    public final void realmSet$sourcedTrackProducts(RealmList list) {
        // During construction the list is applied only when defaults are accepted and the field
        // name is not listed in excludeFields.
        if (proxyState.underConstruction) {
            //noinspection unchecked
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("sourcedTrackProducts")) {
                return;
            }
            // When m() is false, the items are copied into a new list. Each non-null item that is
            // not managed is replaced by the result of realm.J, and managed or null items are kept
            // as they are.
            if (list != null && !list.m()) {
                Realm realm = (Realm) (BaseRealm) proxyState.realm;
                RealmList unmanagedList = new RealmList();
                for (roSourcedTrackProduct roSourcedTrackProductItem : (Iterable<roSourcedTrackProduct>) list) {
                    if (roSourcedTrackProductItem != null && !RealmObject.isManaged(roSourcedTrackProductItem)) {
                        unmanagedList.add((roSourcedTrackProduct) realm.J(roSourcedTrackProductItem));
                    } else {
                        unmanagedList.add(roSourcedTrackProductItem);
                    }
                }
                list = unmanagedList;
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList modelList = ((z_2) proxyState.row).getModelList(columnInfo.g);
        // Same sizing rule as insertOrUpdate: equal sizes overwrite by index through A(), and any
        // other case runs J() and appends each key with k(). A null list leaves J() as the only
        // step. Each element must pass checkValidObject before its key is read.
        if (list != null && list.size() == modelList.X()) {
            int objects = list.size();
            int i = 0;
            while (i < objects) {
                roSourcedTrackProduct linkedObject = (roSourcedTrackProduct) list.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.A(i, ((z_2) ((x_2) linkedObject).b().row).getObjectKey());
                i = i + 1;
            }
        } else {
            modelList.J();
            if (list != null) {
                int objects2 = list.size();
                int i = 0;
                while (i < objects2) {
                    roSourcedTrackProduct linkedObject = (roSourcedTrackProduct) list.get(i);
                    proxyState.checkValidObject(linkedObject);
                    modelList.k(((z_2) ((x_2) linkedObject).b().row).getObjectKey());
                    i = i + 1;
                }
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        j1_2 aRealmobject = (j1_2) o;

        // Two proxies are equal only when their realms match on the c.c string, on D() and on
        // version ID, and their rows share table name and object key. Field values are never
        // compared.
        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aRealmobject.proxyState.realm;
        String path = realm.c.c;
        String otherPath = otherRealm.c.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = ((z_2) proxyState.row).getTable().n();
        String otherTableName = ((z_2) aRealmobject.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (((z_2) proxyState.row).getObjectKey() != ((z_2) aRealmobject.proxyState.row).getObjectKey()) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        String realmName = ((BaseRealm) proxyState.realm).c.c;
        String tableName = ((z_2) proxyState.row).getTable().n();
        long rowIndex = ((z_2) proxyState.row).getObjectKey();

        // Combines the c.c string, table name and object key with the 17/31 scheme. The key's high
        // and low halves are XOR-ed before the int cast, so key 4294967297 folds to 4294967296 and
        // casts to 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        // An invalid proxy returns fixed text before any getter runs. Otherwise each property is
        // read through its getter, and the list shows only its size, as in
        // RealmList<roSourcedTrackProduct>[3].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "roTrackQueue = proxy[" +
                "{queueId:" +
                (realmGet$queueId()) +
                "}" +
                "," +
                "{queueType:" +
                (realmGet$queueType()) +
                "}" +
                "," +
                "{sourcedTrackProducts:" +
                "RealmList<roSourcedTrackProduct>[" +
                (realmGet$sourcedTrackProducts().size()) +
                "]"  +
                "}" +
                "," +
                "{lastPlayedTrackProductIndex:" +
                (realmGet$lastPlayedTrackProductIndex()) +
                "}" +
                "," +
                "{lastPlayedTrackProductProgress:" +
                (realmGet$lastPlayedTrackProductProgress()) +
                "}" +
                "]";
    }
}
