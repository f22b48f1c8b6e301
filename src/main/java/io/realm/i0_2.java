/*
 * Binds roArtistInfo to a Realm table row. Getters and setters read and write columns through
 * ProxyState b, using the column keys in a, and the translations link list is cached in c. The
 * static methods move objects between managed and unmanaged form: c copies into a Realm through an
 * OsObjectBuilder, d builds a detached copy limited by depth, and e, f and g write rows directly
 * through native table calls. Each of them takes a HashMap cache keyed by source object, so an
 * object met twice in one graph maps to one result. Linked roLocalisedString items are passed to
 * the matching C0_2 method with the same cache.
 */
package io.realm;

import com.galraro.data.realm.model.roArtistInfo;
import com.galraro.data.realm.model.roLocalisedString;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;


public final class i0_2 extends roArtistInfo implements RealmObjectProxy {
    /**
     * Schema for the roArtistInfo table, built once in the static block: an integer artistId, a
     * string name and a list link named translations to roLocalisedString.
     */
    public static final OsObjectSchemaInfo d;
    /**
     * Column keys for this table, as the accessors use them: e is artistId, f is name and g is
     * translations. They are taken from the thread-local context in a().
     */
    public h0_2 a;
    /**
     * Realm, row and construction flags for this proxy; null until a() first runs.
     */
    public ProxyState b;
    /**
     * Managed view of the translations column, created on first read and reused on later reads.
     */
    public RealmList<roLocalisedString> c;

    static {
        long[] computedProperties = new long[0];
        // artistId is created with the first flag true, matching its role as the key that every
        // lookup in c, e, f and g searches on; no computed properties are declared.
        long[] persistedProperties = {Property.nativeCreatePersistedProperty("artistId", "", Property.a(RealmFieldType.INTEGER, true),
                true, false),
                Property.nativeCreatePersistedProperty("name", "", Property.a(RealmFieldType.STRING, false), false,
                false),
                Property.nativeCreatePersistedLinkProperty("translations", "", Property.a(RealmFieldType.LIST, false),
                "roLocalisedString")};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("roArtistInfo");
        OsObjectSchemaInfo.a(info.a, persistedProperties, computedProperties);
        d = info;
    }

    public i0_2() {
        b.setConstructionFinished();
    }

    /**
     * Copies object into realm and returns the managed result. A live proxy already in the same
     * file is returned as is. With update set, an existing row with the same artistId is
     * overwritten through an OsObjectBuilder; otherwise a new row is built. cache maps source
     * objects to their copies, so shared references resolve to one managed object.
     */
    public static roArtistInfo c(Realm realm, h0_2 columnInfo, roArtistInfo object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if ((BaseRealm) objectProxy.b().realm != null) {
                BaseRealm otherRealm = (BaseRealm) objectProxy.b().realm;
                // Proxies whose realm has a different b value are rejected before their file path
                // is compared.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.c.c.equals(realm.c.c)) {
                    return object;
                }
            }
        }
        ThreadLocal localObjectContext = BaseRealm.j_2;
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) localObjectContext.get();
        // An object already copied earlier in this call graph returns that copy, which also ends
        // cycles.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roArtistInfo) cachedRealmObject;
        }
        int i = 0;
        RealmSchema schema = realm.v;
        i0_2 realmModel = null;
        boolean canUpdate;
        if (update) {
            Table table = schema.g(roArtistInfo.class);
            long pkColumnKey = columnInfo.e;
            long artistId = object.realmGet$artistId();
            // Looks up the existing row by primary key; -1 means none exists, so the insert path
            // below is taken even though update is true.
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnKey, artistId);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.p(rowIndex);
                    List excludeFields = Collections.EMPTY_LIST;
                    // The thread-local context holds realm, row and column info while the proxy is
                    // constructed, which is where a() reads them; the finally block clears it even
                    // if construction throws.
                    realmObjectContext.b(realm, row, columnInfo, false);
                    realmModel = new i0_2();
                    // Cached before any field is written below, so later lookups during this call
                    // reuse this proxy.
                    cache.put(object, realmModel);
                } finally {
                    realmObjectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }
        if (canUpdate) {
            // Update the existing object with the values of the given one
            Table table = schema.g(roArtistInfo.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.e(columnInfo.e, object.realmGet$artistId());
            builder.D(columnInfo.f, object.realmGet$name());
            RealmList<roLocalisedString> translationsList = object.realmGet$translations();
            if (translationsList != null) {
                RealmList<roLocalisedString> managedTranslationsList = new RealmList<roLocalisedString>();
                for (; i < translationsList.size(); i++) {
                    roLocalisedString translationsItem = translationsList.get(i);
                    roLocalisedString cachedTranslation = (roLocalisedString) cache.get(translationsItem);
                    if (cachedTranslation != null) {
                        managedTranslationsList.add(cachedTranslation);
                    } else {
                        // Items not yet copied are passed on to C0_2.c with update forced to true
                        // and with the same cache and flags.
                        managedTranslationsList.add(C0_2.c(realm, (B0_2) schema.d(roLocalisedString.class), translationsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.g, managedTranslationsList);
            } else {
                com.appsflyer.internal.h_2.q(builder, columnInfo.g);
            }
            // F() is called on the update path, where the insert path below calls E() to obtain a
            // new row.
            builder.F();
            // The returned proxy is the one bound to the existing row found by the lookup above.
            return realmModel;
        }
        // Reached only when no update happens; the cache is checked again before a new row is
        // created.
        RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
        if (cachedCopy != null) {
            return (roArtistInfo) cachedCopy;
        }
        Table table = schema.g(roArtistInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.e(columnInfo.e, object.realmGet$artistId());
        builder.D(columnInfo.f, object.realmGet$name());

        // Create the underlying object and cache it before setting the list references
        UncheckedRow row = builder.E();
        BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) localObjectContext.get();
        ColumnInfo copyColumnInfo = schema.d(roArtistInfo.class);
        List excludeFields = Collections.EMPTY_LIST;
        // Same thread-local binding as on the update path, with the column info taken from the
        // schema.
        copyContext.b(realm, row, copyColumnInfo, false);
        i0_2 realmObject = new i0_2();
        copyContext.a();
        cache.put(object, realmObject);

        // Finally add the references to other Realm objects
        RealmList<roLocalisedString> translationsList = object.realmGet$translations();
        if (translationsList != null) {
            RealmList<roLocalisedString> translationsRealmList = realmObject.realmGet$translations();
            // The new row's list is cleared before items are added, so it ends up holding exactly
            // the source items, in order.
            translationsRealmList.clear();
            for (; i < translationsList.size(); i++) {
                roLocalisedString translationsItem = translationsList.get(i);
                roLocalisedString cachedTranslation = (roLocalisedString) cache.get(translationsItem);
                if (cachedTranslation != null) {
                    translationsRealmList.add(cachedTranslation);
                } else {
                    // Here the caller's update flag is passed on to C0_2.c, whereas the update
                    // path passes true.
                    translationsRealmList.add(C0_2.c(realm, (B0_2) schema.d(roLocalisedString.class), translationsItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a detached roArtistInfo from a managed one. cache maps each source to a CacheData
     * holding the depth it was copied at and the copy. Because currentDepth is an int, the first
     * test always holds, so null is returned only for a null object.
     */
    public static roArtistInfo d(roArtistInfo realmObject, int currentDepth, HashMap cache) {
        if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
            io.realm.internal.RealmObjectProxy.CacheData cachedObject = (io.realm.internal.RealmObjectProxy.CacheData) cache.get(realmObject);
            roArtistInfo unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new roArtistInfo();
                cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
            } else {
                // Reuse the cached object or recreate it because it was encountered at a lower depth
                int minDepth = cachedObject.a;
                RealmObject cachedInstance = cachedObject.b;
                // Example: first copied at depth 3 and now met at depth 1, the copy is refilled
                // and its recorded depth lowered to 1; met again at depth 2, it is returned
                // unchanged.
                if (currentDepth >= minDepth) {
                    return (roArtistInfo) cachedInstance;
                }
                unmanagedObject = (roArtistInfo) cachedInstance;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().realm;
            unmanagedObject.realmSet$artistId(realmObject.realmGet$artistId());
            unmanagedObject.realmSet$name(realmObject.realmGet$name());
            // At the largest int depth the list is left null, which ends the recursion and keeps
            // nextDepth below from overflowing.
            if (currentDepth == Integer.MAX_VALUE) {
                unmanagedObject.realmSet$translations(null);
                return unmanagedObject;
            }
            RealmList<roLocalisedString> managedTranslationsList = realmObject.realmGet$translations();
            RealmList<roLocalisedString> unmanagedTranslationsList = new RealmList<roLocalisedString>();
            unmanagedObject.realmSet$translations(unmanagedTranslationsList);
            int nextDepth = currentDepth + 1;
            int size = managedTranslationsList.size();
            for (int i = 0; i < size; i++) {
                // Each translation is copied one level deeper, with the same cache.
                unmanagedTranslationsList.add(C0_2.d(managedTranslationsList.get(i), nextDepth, cache));
            }
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Inserts object as a new row without updating and returns its row key; a live proxy already
     * in this file returns its own key instead. cache maps source objects to row keys and gets
     * this entry before the list is written.
     */
    public static long e(Realm realm, roArtistInfo object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if ((BaseRealm) objectProxy.b().realm != null && ((BaseRealm) objectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) objectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roArtistInfo.class);
        long tableNativePtr = table.a;
        h0_2 columnInfo = (h0_2) realm.v.d(roArtistInfo.class);
        long pkColumnKey = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$artistId();
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$artistId()) != -1L) {
            // An already existing primary key is rejected
            Table.D(primaryKeyValue);
            throw null;
        }
        long rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$artistId());
        cache.put(object, rowKey);
        String realmGet$name = object.realmGet$name();
        // A null name is simply left unwritten on the fresh row.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, realmGet$name, false);
        }
        RealmList<roLocalisedString> translations = object.realmGet$translations();
        if (translations != null) {
            // Each translation's key comes from cache or from C0_2.e, and is then passed to k() on
            // this row's list.
            OsList translationsOsList = new OsList(table.p(rowKey), columnInfo.g);
            for (roLocalisedString translationsItem : translations) {
                Long cachedItemKey = (Long) cache.get(translationsItem);
                if (cachedItemKey == null) {
                    cachedItemKey = C0_2.e(realm, translationsItem, cache);
                }
                translationsOsList.k(cachedItemKey);
            }
        }
        return rowKey;
    }

    /**
     * Insert-or-update form of e: an existing row with the same artistId is reused, otherwise one
     * is created. All columns are then rewritten, so a null name is stored as null rather than
     * skipped.
     */
    public static long f(Realm realm, roArtistInfo object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if ((BaseRealm) objectProxy.b().realm != null && ((BaseRealm) objectProxy.b().realm).c.c.equals(realm.c.c)) {
                return ((Row) objectProxy.b().row).getObjectKey();
            }
        }
        Table table = realm.v.g(roArtistInfo.class);
        long tableNativePtr = table.a;
        h0_2 columnInfo = (h0_2) realm.v.d(roArtistInfo.class);
        long pkColumnKey = columnInfo.e;
        object.realmGet$artistId();
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$artistId());
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$artistId());
        }
        cache.put(object, rowKey);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
        }
        OsList translationsOsList = new OsList(table.p(rowKey), columnInfo.g);
        RealmList<roLocalisedString> translations = object.realmGet$translations();
        if (translations != null && translations.size() == translationsOsList.X()) {
            // Lists of equal length are overwritten element by element
            int objectCount = translations.size();
            Long cachedItemKey;
            for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cachedItemKey, translationsOsList, i, i, 1)) {
                roLocalisedString translationsItem = translations.get(i);
                cachedItemKey = (Long) cache.get(translationsItem);
                if (cachedItemKey == null) {
                    cachedItemKey = C0_2.f(realm, translationsItem, cache);
                }
            }
        } else {
            // When the sizes differ or the source list is null, J() is called on the stored list
            // first; each source item's row key is then passed to k(), and a null source stops
            // after J().
            translationsOsList.J();
            if (translations != null) {
                for (roLocalisedString translationsItem : translations) {
                    Long cachedItemKey = (Long) cache.get(translationsItem);
                    if (cachedItemKey == null) {
                        cachedItemKey = C0_2.f(realm, translationsItem, cache);
                    }
                    translationsOsList.k(cachedItemKey);
                }
            }
        }
        return rowKey;
    }

    /**
     * Applies the same insert-or-update steps as f to every object from the iterator, fetching the
     * table, column info and key column only once. Objects already in cache are skipped, and live
     * proxies in this file only record their own row key.
     */
    public static void g(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.v.g(roArtistInfo.class);
        long tableNativePtr = table.a;
        h0_2 columnInfo = (h0_2) realm.v.d(roArtistInfo.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            roArtistInfo object = (roArtistInfo) objects.next();
            // Skips duplicates within the iterator, as well as objects already written through the
            // shared cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if ((BaseRealm) objectProxy.b().realm != null && ((BaseRealm) objectProxy.b().realm).c.c.equals(realm.c.c)) {
                    cache.put(object, ((Row) objectProxy.b().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$artistId();
            long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$artistId());
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$artistId());
            }
            cache.put(object, rowKey);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowKey, false);
            }
            OsList translationsOsList = new OsList(table.p(rowKey), columnInfo.g);
            RealmList<roLocalisedString> translations = object.realmGet$translations();
            if (translations != null && translations.size() == translationsOsList.X()) {
                // Lists of equal length are overwritten element by element
                int objectCount = translations.size();
                Long cachedItemKey;
                for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cachedItemKey, translationsOsList, i, i, 1)) {
                    roLocalisedString translationsItem = translations.get(i);
                    cachedItemKey = (Long) cache.get(translationsItem);
                    if (cachedItemKey == null) {
                        cachedItemKey = C0_2.f(realm, translationsItem, cache);
                    }
                }
            } else {
                translationsOsList.J();
                if (translations != null) {
                    for (roLocalisedString translationsItem : translations) {
                        Long cachedItemKey = (Long) cache.get(translationsItem);
                        if (cachedItemKey == null) {
                            cachedItemKey = C0_2.f(realm, translationsItem, cache);
                        }
                        translationsOsList.k(cachedItemKey);
                    }
                }
            }
        }
    }

    /**
     * Fills the column info and ProxyState from the thread-local context on the first call. Later
     * calls return at once, so the proxy keeps the row it was first bound to.
     */
    @Override
    public final void a() {
        if (b != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.j_2.get();
        a = (h0_2) context.c;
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
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (i0_2.class != o.getClass()) return false;

        i0_2 other = (i0_2) o;

        BaseRealm realm = (BaseRealm) b.realm;
        BaseRealm otherRealm = (BaseRealm) other.b.realm;
        String path1 = realm.c.c;
        String path2 = otherRealm.c.c;
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.e.getVersionID().equals(otherRealm.e.getVersionID())) {
            return false;
        }

        String tableName = ((Row) b.row).getTable().n();
        String otherTableName = ((Row) other.b.row).getTable().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return ((Row) b.row).getObjectKey() == ((Row) other.b.row).getObjectKey();
    }

    @Override
    public final int hashCode() {
        ProxyState state = this.b;
        String realmName = ((BaseRealm) state.realm).c.c;
        String tableName = ((Row) state.row).getTable().n();
        long objectKey = ((Row) this.b.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public final int realmGet$artistId() {
        ((BaseRealm) b.realm).c();
        // Stored as a long and narrowed to int on read.
        return (int) ((Row) b.row).getLong(a.e);
    }

    @Override
    public final String realmGet$name() {
        ((BaseRealm) b.realm).c();
        return ((Row) b.row).getString(a.f);
    }

    @Override
    public final RealmList<roLocalisedString> realmGet$translations() {
        ((BaseRealm) b.realm).c();
        // use the cached value if available
        RealmList<roLocalisedString> cached = c;
        if (cached != null) {
            return cached;
        }
        // The list is built only once over the row's OsList and kept in c, so every call returns
        // the same RealmList.
        OsList modelList = ((Row) b.row).getModelList(a.g);
        return c = new RealmList<roLocalisedString>((BaseRealm) b.realm, modelList, roLocalisedString.class);
    }

    @Override
    public final void realmSet$artistId(int value) {
        ProxyState state = this.b;
        if (!state.underConstruction) {
            // Don't change primary key if the object is already managed.
            throw c0_2.f((BaseRealm) state.realm, "Primary key field 'artistId' cannot be changed after object was created.");
        }
    }

    @Override
    public final void realmSet$name(String value) {
        // During construction the value is written only if acceptDefaultValue is set, and it goes
        // through the table with this row's object key. Afterwards it is written to the row
        // directly, with null becoming setNull.
        ProxyState state = this.b;
        if (state.underConstruction) {
            if (!state.acceptDefaultValue) {
                return;
            }
            Row row = (Row) state.row;
            if (value == null) {
                row.getTable().B(a.f, row.getObjectKey());
                return;
            }
            row.getTable().C(a.f, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) state.realm).c();
        if (value == null) {
            ((Row) this.b.row).setNull(a.f);
            return;
        }
        ((Row) this.b.row).setString(a.f, value);
    }

    @Override
    public final void realmSet$translations(RealmList<roLocalisedString> value) {
        // During construction nothing is written when acceptDefaultValue is off or translations is
        // excluded. Otherwise, when value.m() is false, items that are not managed are passed
        // through realm.J, while managed or null items are kept as they are.
        ProxyState state = this.b;
        boolean underConstruction = state.underConstruction;
        int i = 0;
        if (underConstruction) {
            if (!state.acceptDefaultValue || ((List) state.excludeFields).contains("translations")) {
                return;
            }
            if (value != null && !value.m()) {
                Realm realm = (Realm) this.b.realm;
                RealmList<roLocalisedString> original = value;
                value = new RealmList<roLocalisedString>();
                for (roLocalisedString item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((roLocalisedString) realm.J(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        ((BaseRealm) this.b.realm).c();
        OsList osList = ((Row) this.b.row).getModelList(this.a.g);

        if (value != null && value.size() == osList.X()) {
            // Lists of equal length are overwritten element by element
            int objects = value.size();
            roLocalisedString linkedObject;
            for (int i1 = 0; i1 < objects; i1 = c0_2.c((Row) ((RealmObjectProxy) linkedObject).b().row,
                    osList, i1, i1, 1)) {
                linkedObject = value.get(i1);
                // Each item passes checkValidObject before its row is put into the list.
                this.b.checkValidObject(linkedObject);
            }
        } else {
            // When the sizes differ or value is null, J() runs on the stored list first, and a
            // null value stops there.
            osList.J();
            if (value != null) {
                int objects = value.size();
                roLocalisedString linkedObject;
                for (; i < objects; i = c0_2.b((Row) ((RealmObjectProxy) linkedObject).b().row, osList,
                        i, 1)) {
                    linkedObject = value.get(i);
                    this.b.checkValidObject(linkedObject);
                }
            }
        }
    }

    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roArtistInfo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("artistId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$artistId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("translations");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$translations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
