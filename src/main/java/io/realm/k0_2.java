/*
 * Proxy for roArtist that reads and writes its four properties on a native table row: the integer
 * key artistId, the non-null name, the nullable image and a list of roLocalisedString links. Every
 * accessor goes through proxyState and the column keys in columnInfo. realm$injectObjectContext
 * copies both from the thread-local BaseRealm.objectContext, and callers fill that context just
 * before constructing a proxy. The static copyOrUpdate, insert and insertOrUpdate methods write
 * unmanaged roArtist objects into a Realm, finding rows by artistId. They record results in a
 * shared cache map and pass translation items on to C0_2. equals and hashCode identify a proxy by
 * Realm path, table name and object key.
 */
package io.realm;

import com.appsflyer.internal.h_2;
import com.galraro.data.realm.model.roArtist;
import com.galraro.data.realm.model.roLocalisedString;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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


public final class k0_2 extends roArtist implements RealmObjectProxy {

    /**
     * Built once in the static block below and shared by all instances; it describes the table
     * named "roArtist" with its four properties.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column keys taken from the object context; null until realm$injectObjectContext has run.
     */
    public j0_2 columnInfo;
    /**
     * Holds the realm, row and construction flags; every getter and setter dereferences it, so it
     * must be injected first.
     */
    public ProxyState proxyState;
    /**
     * Wrapper created on the first realmGet$translations call and returned on every later call;
     * nothing in this class resets it.
     */
    public RealmList<roLocalisedString> translations;

    static {
        // The count passed here matches the four properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roArtist", 4);
        builder.addProperty("artistId", RealmFieldType.INTEGER, true, true);
        builder.addProperty("name", RealmFieldType.STRING, false, true);
        builder.addProperty("image", RealmFieldType.STRING, false, false);
        builder.addLinkProperty("translations", RealmFieldType.LIST, "roLocalisedString");
        expectedObjectSchemaInfo = builder.build();
    }

    public k0_2() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An already injected proxy keeps its state, so the context is read at most once per
        // proxy.
        if (proxyState != null) {
            return;
        }
        // The context is thread-local: copyOrUpdate fills it with objectContext.b(...) right
        // before new k0_2() and clears it with objectContext.a() right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (j0_2) context.c;
        proxyState = new ProxyState(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$artistId() {
        ((BaseRealm) proxyState.realm).c();
        // The stored value comes back as a long and is narrowed to int, so a stored value outside
        // the int range would wrap.
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$artistId(int value) {
        // Outside construction any call throws. During construction the call does nothing, because
        // the key has already been written when the row was made (builder.addInteger or
        // createRowWithPrimaryKey).
        if (!proxyState.underConstruction) {
            // Primary Key's are immutable
            throw c0_2.f((BaseRealm) proxyState.realm, "Primary key field 'artistId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.f);
    }

    @Override
    public void realmSet$name(String value) {
        // While under construction the value is written only if acceptDefaultValue is set,
        // straight into the table by object key. Otherwise the realm check runs first and the row
        // is written directly.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            // name is non-nullable, so null throws in both paths before anything is written.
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
    public String realmGet$image() {
        ((BaseRealm) proxyState.realm).c();
        return ((Row) proxyState.row).getString(columnInfo.g);
    }

    @Override
    public void realmSet$image(String value) {
        // image is nullable: null clears the column and any other value is stored. The
        // construction path follows the same acceptDefaultValue rule as realmSet$name.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.g, row.getObjectKey());
            } else {
                row.getTable().C(columnInfo.g, row.getObjectKey(), value);
            }
        } else {
            ((BaseRealm) proxyState.realm).c();
            if (value == null) {
                ((Row) proxyState.row).setNull(columnInfo.g);
            } else {
                ((Row) proxyState.row).setString(columnInfo.g, value);
            }
        }
    }

    @Override
    public RealmList<roLocalisedString> realmGet$translations() {
        ((BaseRealm) proxyState.realm).c();
        // use the cached value if available
        if (translations != null) {
            return translations;
        } else {
            // The list is read from the row and wrapped only once; the cached wrapper serves all
            // later calls.
            OsList osList = ((Row) proxyState.row).getModelList(columnInfo.h);
            translations = new RealmList<>((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
            return translations;
        }
    }

    @Override
    public void realmSet$translations(RealmList<roLocalisedString> value) {
        if (proxyState.underConstruction) {
            // During construction the value is ignored when default values are not accepted or
            // when "translations" is listed in excludeFields.
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("translations")) {
                return;
            }
            // When value.m() is false, the list is rebuilt in order. Each non-null item that
            // RealmObject.isManaged reports as unmanaged is replaced by the result of realm.J, and
            // nulls and managed items are kept as they are.
            if (value != null && !value.m()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<roLocalisedString> original = value;
                value = new RealmList<>();
                for (roLocalisedString item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((roLocalisedString) realm.J(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        ((BaseRealm) proxyState.realm).c();
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.h);
        // If the new list has the same size as osList.X() reports, each index i is handed with its
        // item's row to c0_2.c. Otherwise osList.J() runs first and each item's row goes to
        // c0_2.b. A null value takes the else branch, and nothing is added after osList.J().
        if (value != null && value.size() == osList.X()) {
            int objects = value.size();
            roLocalisedString linkedObject;
            // The update clause runs after the body, so linkedObject is always the item fetched
            // and checked for index i. The helper's return value becomes the next i.
            for (int i = 0; i < objects; i = c0_2.c((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, i, i, 1)) {
                linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.J();
            if (value != null) {
                int objects = value.size();
                roLocalisedString linkedObject;
                // Same ordering as the loop above: the item is validated in the body before its
                // row reaches c0_2.b in the update clause.
                for (int i = 0; i < objects; i = c0_2.b((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row, osList, i, 1)) {
                    linkedObject = value.get(i);
                    this.proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * Returns a managed roArtist for object. It returns the object itself when it is a non-frozen
     * proxy whose realm has an equal configuration.c. Otherwise it returns an earlier copy from
     * cache, or the existing row with the same artistId when update is true, or a newly created
     * row. The cache maps source objects to proxies and is shared with C0_2.c for translation
     * items.
     */
    public static roArtist copyOrUpdate(Realm realm, j0_2 columnInfo, roArtist object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = (BaseRealm) proxy.realmGet$proxyState().realm;
                // A proxy from a Realm on another thread is rejected before any lookup or write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.c.equals(realm.configuration.c)) {
                    return object;
                }
            }
        }
        final ThreadLocal objectContextLocal = BaseRealm.objectContext;
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
        // An object met again during the same copy returns its earlier proxy instead of writing a
        // second time.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roArtist) cachedRealmObject;
        }

        RealmSchema schema = realm.schema;
        k0_2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = schema.getTable(roArtist.class);
            long pkColumnIndex = columnInfo.e;
            long primaryKeyValue = object.realmGet$artistId();
            // A result of -1 means no row holds this artistId, so the method falls through to
            // creating one.
            long rowIndex = Table.nativeFindFirstInt(table.a, pkColumnIndex, primaryKeyValue);
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List emptyList = Collections.EMPTY_LIST;
                    // The context must be filled before the constructor so
                    // realm$injectObjectContext binds the new proxy to this row. The finally block
                    // clears it even if construction throws.
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new k0_2();
                    // Caching before the fields and list are written lets later lookups in the
                    // same copy return this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Update path: every field, including artistId, is added to an OsObjectBuilder for the
        // existing table, and builder.F() is then called. The proxy returned is the one bound to
        // the found row above.
        if (canUpdate) {
            Table table = schema.getTable(roArtist.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.e, object.realmGet$artistId());
            builder.addString(columnInfo.f, object.realmGet$name());
            builder.addString(columnInfo.g, object.realmGet$image());

            RealmList<roLocalisedString> translationsList = object.realmGet$translations();
            if (translationsList != null) {
                RealmList<roLocalisedString> translationsManagedCopy = new RealmList<roLocalisedString>();
                for (int i = 0; i < translationsList.size(); i++) {
                    roLocalisedString translationsItem = translationsList.get(i);
                    roLocalisedString cachetranslations = (roLocalisedString) cache.get(translationsItem);
                    if (cachetranslations != null) {
                        translationsManagedCopy.add(cachetranslations);
                    } else {
                        // Uncached items are copied with update forced to true here, whereas the
                        // create path below passes the caller's update value.
                        translationsManagedCopy.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), translationsItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.h, translationsManagedCopy);
            } else {
                // A null list is handed to h_2.q with the list column key instead of an object
                // list.
                h_2.q(builder, columnInfo.h);
            }

            builder.F();
            return realmObject;
        }

        RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
        if (cachedCopy != null) {
            return (roArtist) cachedCopy;
        }

        Table table = schema.getTable(roArtist.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$artistId());
        builder.addString(columnInfo.f, object.realmGet$name());
        builder.addString(columnInfo.g, object.realmGet$image());

        // Only scalar columns go into the builder. The list is filled afterwards through the new
        // proxy, which needs the row to exist.
        UncheckedRow row = builder.createNewObject();
        BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) objectContextLocal.get();
        ColumnInfo rowColumnInfo = schema.getColumnInfo(roArtist.class);
        List emptyList = Collections.EMPTY_LIST;
        copyContext.b(realm, row, rowColumnInfo, false);
        k0_2 newProxy = new k0_2();
        copyContext.a();
        // Cached before the list is walked, so an item reached again while copying the list
        // resolves to this proxy.
        cache.put(object, newProxy);

        RealmList<roLocalisedString> translationsList = object.realmGet$translations();
        if (translationsList != null) {
            RealmList<roLocalisedString> realmTranslations = newProxy.realmGet$translations();
            // clear() runs first so the new row's list ends up holding exactly the source items,
            // in source order.
            realmTranslations.clear();
            for (int i = 0; i < translationsList.size(); i++) {
                roLocalisedString translationsItem = translationsList.get(i);
                roLocalisedString cachetranslations = (roLocalisedString) cache.get(translationsItem);
                if (cachetranslations != null) {
                    realmTranslations.add(cachetranslations);
                } else {
                    realmTranslations.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), translationsItem, update, cache, flags));
                }
            }
        }

        return newProxy;
    }

    /**
     * Writes object as a new row and returns its object key, or the existing key when object is a
     * non-frozen proxy whose realm has an equal configuration.c. If a row already holds this
     * artistId, the call goes to Table.D and ends in an exception instead of creating a row. name
     * and image are written only when non-null. Each translation item is linked by the key found
     * in cache or returned by C0_2.e.
     */
    public static long insert(Realm realm, roArtist object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.realmGet$proxyState().realm != null && ((BaseRealm) proxy.realmGet$proxyState().realm).configuration.c.equals(realm.configuration.c)) {
                return ((Row) proxy.realmGet$proxyState().row).getObjectKey();
            }
        }
        Table table = realm.schema.getTable(roArtist.class);
        long tableNativePtr = table.a;
        j0_2 columnInfo = (j0_2) realm.schema.getColumnInfo(roArtist.class);
        long pkColumnKey = columnInfo.e;
        Integer primaryKeyValue = object.realmGet$artistId();
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$artistId()) != -1L) {
            // the primary key already exists
            Table.D(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$artistId());
        // Here the cache maps source objects to Long row keys, while copyOrUpdate stores proxies.
        // One map used for both would fail the (Long) casts below.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$image, false);
        }
        RealmList<roLocalisedString> realmGet$translations = object.realmGet$translations();
        if (realmGet$translations != null) {
            OsList translationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.h);
            for (roLocalisedString translationsItem : realmGet$translations) {
                Long cacheItemIndextranslations = (Long) cache.get(translationsItem);
                if (cacheItemIndextranslations == null) {
                    cacheItemIndextranslations = C0_2.e(realm, translationsItem, cache);
                }
                translationsOsList.k(cacheItemIndextranslations);
            }
        }
        return rowIndex;
    }

    /**
     * Upsert by artistId: finds the row or creates it, then overwrites name and image, writing
     * null where the source value is null, unlike insert, which skips nulls. Translation items are
     * written through C0_2.f and linked by key. Returns the row key.
     */
    public static long insertOrUpdate(Realm realm, roArtist object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.realmGet$proxyState().realm != null && ((BaseRealm) proxy.realmGet$proxyState().realm).configuration.c.equals(realm.configuration.c)) {
                return ((Row) proxy.realmGet$proxyState().row).getObjectKey();
            }
        }
        Table table = realm.schema.getTable(roArtist.class);
        long tableNativePtr = table.a;
        j0_2 columnInfo = (j0_2) realm.schema.getColumnInfo(roArtist.class);
        long pkColumnKey = columnInfo.e;
        object.realmGet$artistId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$artistId());
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$artistId());
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        OsList translationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.h);
        RealmList<roLocalisedString> realmGet$translations = object.realmGet$translations();
        // Same split as realmSet$translations: equal sizes go index by index through h_2.e;
        // otherwise the list goes through J() and is appended again. A null source list takes the
        // else branch.
        if (realmGet$translations != null && realmGet$translations.size() == translationsOsList.X()) {
            // Use OsList to find the replacements, and perform updates.
            int objectCount = realmGet$translations.size();
            Long cacheItemIndextranslations;
            // The update clause runs after the body, so cacheItemIndextranslations already holds
            // the key for item i when h_2.e receives it.
            for (int i = 0; i < objectCount; i = h_2.e(cacheItemIndextranslations, translationsOsList, i, i, 1)) {
                roLocalisedString translationsItem = realmGet$translations.get(i);
                cacheItemIndextranslations = (Long) cache.get(translationsItem);
                if (cacheItemIndextranslations == null) {
                    cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                }
            }
        } else {
            translationsOsList.J();
            if (realmGet$translations != null) {
                for (roLocalisedString translationsItem : realmGet$translations) {
                    Long cacheItemIndextranslations = (Long) cache.get(translationsItem);
                    if (cacheItemIndextranslations == null) {
                        cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                    }
                    translationsOsList.k(cacheItemIndextranslations);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate steps to each object, but fetches the table, column
     * info and key column once. Objects already in cache are skipped, so an object repeated in the
     * iterator is written only once.
     */
    public static void insertOrUpdate(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.schema.getTable(roArtist.class);
        long tableNativePtr = table.a;
        j0_2 columnInfo = (j0_2) realm.schema.getColumnInfo(roArtist.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            roArtist object = (roArtist) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if ((BaseRealm) proxy.realmGet$proxyState().realm != null && ((BaseRealm) proxy.realmGet$proxyState().realm).configuration.c.equals(realm.configuration.c)) {
                    // A live proxy of the same Realm is not rewritten; only its object key is
                    // recorded in the cache.
                    cache.put(object, ((Row) proxy.realmGet$proxyState().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$artistId();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$artistId());
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$artistId());
            }
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$image = object.realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$image, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            OsList translationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.h);
            RealmList<roLocalisedString> realmGet$translations = object.realmGet$translations();
            if (realmGet$translations != null && realmGet$translations.size() == translationsOsList.X()) {
                // Use OsList to find the replacements, and perform updates.
                int objectCount = realmGet$translations.size();
                Long cacheItemIndextranslations;
                for (int i = 0; i < objectCount; i = h_2.e(cacheItemIndextranslations, translationsOsList, i, i, 1)) {
                    roLocalisedString translationsItem = realmGet$translations.get(i);
                    cacheItemIndextranslations = (Long) cache.get(translationsItem);
                    if (cacheItemIndextranslations == null) {
                        cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                    }
                }
            } else {
                translationsOsList.J();
                if (realmGet$translations != null) {
                    for (roLocalisedString translationsItem : realmGet$translations) {
                        Long cacheItemIndextranslations = (Long) cache.get(translationsItem);
                        if (cacheItemIndextranslations == null) {
                            cacheItemIndextranslations = C0_2.f(realm, translationsItem, cache);
                        }
                        translationsOsList.k(cacheItemIndextranslations);
                    }
                }
            }
        }
    }

    /**
     * Proxies are equal only when their realm paths, D() results, shared realm version IDs, table
     * names and object keys all match. The same row read at two different versions is therefore
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        k0_2 aroArtist = (k0_2) o;
        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aroArtist.proxyState.realm;
        String path = realm.configuration.c;
        String otherPath = otherRealm.configuration.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.D() != otherRealm.D()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;
        String tableName = ((Row) proxyState.row).getTable().n();
        String otherTableName = ((Row) aroArtist.proxyState.row).getTable().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        return ((Row) proxyState.row).getObjectKey() == ((Row) aroArtist.proxyState.row).getObjectKey();
    }

    @Override
    public int hashCode() {
        String path = ((BaseRealm) proxyState.realm).configuration.c;
        String tableName = ((Row) proxyState.row).getTable().n();
        long objectKey = ((Row) proxyState.row).getObjectKey();
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // An invalid object returns early, before any getter can touch its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roArtist = proxy[");
        stringBuilder.append("{artistId:");
        stringBuilder.append(realmGet$artistId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        // A null image is printed as the text "null"; name is appended directly because it cannot
        // be null.
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{translations:");
        // Only the list size is printed, for example "RealmList<roLocalisedString>[2]" for two
        // items.
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$translations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }
}
