/*
 * Maps playlist records onto a Realm table: it declares the table layout the database must match,
 * copies or upserts playlist objects together with their linked lists, and acts as the managed
 * object whose getters and setters read and write one stored row. The static copyOrUpdate,
 * insertOrUpdate and insertOrUpdateAll methods locate a row by playlistId, write the scalar
 * columns, and then rebuild the four link lists by calling the C0_2 and K0_2 helpers for each
 * linked item. All three take a caller-supplied identity cache from source object to result, so a
 * linked item already handled in the same call tree is reused rather than written again. A proxy
 * instance gets its realm, row and column keys from the thread-local object context in
 * realm$injectObjectContext, and every accessor afterwards goes through the resulting ProxyState.
 */
package io.realm;

import com.appsflyer.internal.h_2;
import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roPlaylist;
import com.galraro.data.realm.model.roPlaylistTrack;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * Managed subclass of roPlaylist: proxyState holds the realm and row, columnInfo supplies column
 * keys, and the four RealmList fields cache list wrappers once a list getter has built them.
 */
public final class I0_2 extends roPlaylist implements RealmObjectProxy {

    /**
     * Layout the stored table must match: a class named roPlaylist with the 17 properties added in
     * the static block, built once when the class loads and shared by every instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column keys for this proxy's table, taken from the object context in
     * realm$injectObjectContext; each getter and its setter must use the same one-letter field for
     * the same property, or reads and writes would hit different columns.
     */
    public H0_2 columnInfo;
    /**
     * Carries the realm, row, underConstruction flag, acceptDefaultValue and excludeFields that
     * every accessor consults; it is filled by realm$injectObjectContext.
     */
    public ProxyState proxyState;
    /**
     * Wrapper for the name list, created on the first realmGet$name call and returned as the same
     * instance on later calls.
     */
    public RealmList nameRealmList;
    /**
     * Wrapper for the description list, created lazily by realmGet$description and reused
     * afterwards.
     */
    public RealmList descriptionRealmList;
    /**
     * Wrapper for the trackIds list of roPlaylistTrack links, created lazily by realmGet$trackIds
     * and reused afterwards.
     */
    public RealmList trackIdsRealmList;
    /**
     * Wrapper for the coverImage list, created lazily by realmGet$coverImage and reused
     * afterwards.
     */
    public RealmList coverImageRealmList;

    static {
        // The 17 passed here equals the number of properties added below, counting from playlistId
        // to contentTier; adding or removing a property means changing this count too.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("roPlaylist", 17);
        // The first flag is true only on playlistId, the one field whose setter refuses changes as
        // a primary key; every copy and insert method below finds existing rows by this value.
        builder.addProperty("playlistId", RealmFieldType.INTEGER, true, true);
        // Link lists take no flags; name, description and coverImage point at roLocalisedString
        // and trackIds at roPlaylistTrack, and their contents are written apart from the scalar
        // columns.
        builder.addLinkProperty("name", RealmFieldType.LIST, "roLocalisedString");
        builder.addLinkProperty("description", RealmFieldType.LIST, "roLocalisedString");
        builder.addProperty("creatorId", RealmFieldType.INTEGER, false, true);
        // The second flag is false only on creatorName and creatorImage, which are also the only
        // scalar properties whose setters store null instead of throwing or taking a primitive.
        builder.addProperty("creatorName", RealmFieldType.STRING, false, false);
        builder.addProperty("creatorImage", RealmFieldType.STRING, false, false);
        builder.addProperty("trackCount", RealmFieldType.INTEGER, false, true);
        builder.addProperty("publicTrackCount", RealmFieldType.INTEGER, false, true);
        builder.addProperty("duration", RealmFieldType.INTEGER, false, true);
        // Both date setters throw on null, whereas insertOrUpdate passes a null createDate or
        // updateDate to nativeSetNull, so the two write paths treat a missing date differently.
        builder.addProperty("createDate", RealmFieldType.DATE, false, true);
        builder.addProperty("updateDate", RealmFieldType.DATE, false, true);
        builder.addLinkProperty("trackIds", RealmFieldType.LIST, "roPlaylistTrack");
        builder.addLinkProperty("coverImage", RealmFieldType.LIST, "roLocalisedString");
        builder.addProperty("isVideo", RealmFieldType.BOOLEAN, false, true);
        builder.addProperty("isPublic", RealmFieldType.BOOLEAN, false, true);
        builder.addProperty("isDynamic", RealmFieldType.BOOLEAN, false, true);
        builder.addProperty("contentTier", RealmFieldType.INTEGER, false, true);
        // Built once at class load; every proxy and schema check reads this same instance.
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Ends the construction phase: setter calls made before this take their underConstruction
     * branch with its default-value rules, and calls made after it write through the row after
     * checkIfValid.
     */
    public I0_2() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed playlist for object in realm. With update true and a stored row whose
     * playlistId matches, that row is rewritten in full and its proxy returned; otherwise a new
     * row is created from the scalars and its lists are filled afterwards. Example: update true
     * and playlistId 42 not stored gives rowKey -1, so canUpdate is false and the create path
     * runs. The cache must map source objects to proxies, since hits are cast to RealmObjectProxy.
     */
    public static roPlaylist copyOrUpdate(Realm realm, H0_2 columnInfo, roPlaylist object, boolean update, HashMap cache, Set flags) {
        // Frozen objects skip the thread and path checks below and are always copied, even when
        // they come from a realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = (BaseRealm) proxy.realmGet$proxyState().realm;
                // The thread check comes first, so a live proxy from another thread throws even
                // when it points at the same file as this realm.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same canonical path means the object is already managed by this realm, so it is
                // returned as is; a different path falls through to a full copy.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContextHolder = BaseRealm.objectContext;
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
        // A hit means this source object was already copied earlier in the same call tree, and
        // that managed copy is returned so one source maps to one managed object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (roPlaylist) cachedRealmObject;
        }

        RealmSchema schema = realm.schema;
        I0_2 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = schema.getTable(roPlaylist.class);
            // Looks up the stored row whose column equals this playlistId; -1 means no such row
            // exists and the create path is used instead.
            long pkColumnKey = columnInfo.e;
            long playlistId = object.realmGet$playlistId();
            long rowKey = Table.nativeFindFirstInt(table.a, pkColumnKey, playlistId);
            if (rowKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowKey);
                    List excludeFields = Collections.EMPTY_LIST;
                    objectContext.b(realm, row, columnInfo, false);
                    realmObject = new I0_2();
                    // Caching before the lists are written means any later lookup of this same
                    // source object during the list copies below gets this proxy instead of
                    // starting another copy.
                    cache.put(object, realmObject);
                } finally {
                    // Runs even if building the proxy throws, so the thread-local context is left
                    // cleared either way.
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // Update path: every column, lists included, goes into one builder and is applied to the
        // existing row by updateExistingObject.
        if (canUpdate) {
            Table table = schema.getTable(roPlaylist.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.e, object.realmGet$playlistId());

            // Each list element is replaced by its cached managed copy or by the result of C0_2.c,
            // appended in index order, so the stored list keeps the source order. Example: a
            // source list of three names whose second is already cached makes two C0_2.c calls and
            // one cache hit.
            RealmList nameList = object.realmGet$name();
            if (nameList != null) {
                RealmList nameRealmList = new RealmList();
                for (int i = 0; i < nameList.size(); i++) {
                    roLocalisedString nameItem = (roLocalisedString) nameList.get(i);
                    roLocalisedString cachename = (roLocalisedString) cache.get(nameItem);
                    if (cachename != null) {
                        nameRealmList.add(cachename);
                    } else {
                        // Nested items here are always passed update true, whereas the create path
                        // below passes the caller's update flag.
                        nameRealmList.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), nameItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.f, nameRealmList);
            } else {
                // A null source list takes a separate h_2 call rather than an empty RealmList
                // passed to addObjectList.
                h_2.addEmptyObjectList(builder, columnInfo.f);
            }

            RealmList descriptionList = object.realmGet$description();
            if (descriptionList != null) {
                RealmList descriptionRealmList = new RealmList();
                for (int i = 0; i < descriptionList.size(); i++) {
                    roLocalisedString descriptionItem = (roLocalisedString) descriptionList.get(i);
                    roLocalisedString cachedescription = (roLocalisedString) cache.get(descriptionItem);
                    if (cachedescription != null) {
                        descriptionRealmList.add(cachedescription);
                    } else {
                        descriptionRealmList.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), descriptionItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.g, descriptionRealmList);
            } else {
                h_2.addEmptyObjectList(builder, columnInfo.g);
            }

            builder.addInteger(columnInfo.h, object.realmGet$creatorId());
            builder.addString(columnInfo.i, object.realmGet$creatorName());
            builder.addString(columnInfo.j, object.realmGet$creatorImage());
            builder.addInteger(columnInfo.k, object.realmGet$trackCount());
            builder.addInteger(columnInfo.l, object.realmGet$publicTrackCount());
            builder.addInteger(columnInfo.m, object.realmGet$duration());
            builder.addDate(columnInfo.n, object.realmGet$createDate());
            builder.addDate(columnInfo.o, object.realmGet$updateDate());

            // trackIds elements are roPlaylistTrack and go through K0_2.c with J0_2 column info
            // instead of the roLocalisedString helpers used for the other three lists.
            RealmList trackIdsList = object.realmGet$trackIds();
            if (trackIdsList != null) {
                RealmList trackIdsRealmList = new RealmList();
                for (int i = 0; i < trackIdsList.size(); i++) {
                    roPlaylistTrack trackIdsItem = (roPlaylistTrack) trackIdsList.get(i);
                    roPlaylistTrack cachetrackIds = (roPlaylistTrack) cache.get(trackIdsItem);
                    if (cachetrackIds != null) {
                        trackIdsRealmList.add(cachetrackIds);
                    } else {
                        trackIdsRealmList.add(K0_2.c(realm, (J0_2) schema.getColumnInfo(roPlaylistTrack.class), trackIdsItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.p, trackIdsRealmList);
            } else {
                h_2.addEmptyObjectList(builder, columnInfo.p);
            }

            RealmList coverImageList = object.realmGet$coverImage();
            if (coverImageList != null) {
                RealmList coverImageRealmList = new RealmList();
                for (int i = 0; i < coverImageList.size(); i++) {
                    roLocalisedString coverImageItem = (roLocalisedString) coverImageList.get(i);
                    roLocalisedString cachecoverImage = (roLocalisedString) cache.get(coverImageItem);
                    if (cachecoverImage != null) {
                        coverImageRealmList.add(cachecoverImage);
                    } else {
                        coverImageRealmList.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), coverImageItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.q, coverImageRealmList);
            } else {
                h_2.addEmptyObjectList(builder, columnInfo.q);
            }

            builder.addBoolean(columnInfo.r, object.realmGet$isVideo());
            builder.addBoolean(columnInfo.s, object.realmGet$isPublic());
            builder.addBoolean(columnInfo.t, object.realmGet$isDynamic());
            builder.addInteger(columnInfo.u, object.realmGet$contentTier());

            // The whole builder is applied at once; the value returned is the proxy made before
            // the lists were copied, not a new object.
            builder.updateExistingObject();
            return realmObject;
        }

        // Checked again before a new row is created so that a source object already in the cache
        // is not inserted a second time.
        RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
        if (cachedCopy != null) {
            return (roPlaylist) cachedCopy;
        }

        // Create path: only scalar columns go into this builder, and the four lists are filled
        // through the new proxy after the row exists.
        Table table = schema.getTable(roPlaylist.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.e, object.realmGet$playlistId());
        builder.addInteger(columnInfo.h, object.realmGet$creatorId());
        builder.addString(columnInfo.i, object.realmGet$creatorName());
        builder.addString(columnInfo.j, object.realmGet$creatorImage());
        builder.addInteger(columnInfo.k, object.realmGet$trackCount());
        builder.addInteger(columnInfo.l, object.realmGet$publicTrackCount());
        builder.addInteger(columnInfo.m, object.realmGet$duration());
        builder.addDate(columnInfo.n, object.realmGet$createDate());
        builder.addDate(columnInfo.o, object.realmGet$updateDate());
        builder.addBoolean(columnInfo.r, object.realmGet$isVideo());
        builder.addBoolean(columnInfo.s, object.realmGet$isPublic());
        builder.addBoolean(columnInfo.t, object.realmGet$isDynamic());
        builder.addInteger(columnInfo.u, object.realmGet$contentTier());
        // Inserts the row; playlistId is part of the builder, so the new row carries the source's
        // primary key.
        UncheckedRow row = builder.createNewObject();

        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
        ColumnInfo playlistColumnInfo = schema.getColumnInfo(roPlaylist.class);
        List excludeFields = Collections.EMPTY_LIST;
        // The proxy for the new row is constructed while the object context is set, and the
        // context is cleared right after, so the next proxy built on this thread does not see this
        // row.
        newObjectContext.b(realm, row, playlistColumnInfo, false);
        I0_2 realmObjectCopy = new I0_2();
        newObjectContext.clear();
        // Caching before list recursion lets any later reference to this source object during the
        // copies below resolve to this proxy.
        cache.put(object, realmObjectCopy);

        RealmList nameList = object.realmGet$name();
        if (nameList != null) {
            RealmList nameRealmList = realmObjectCopy.realmGet$name();
            // Cleared first so that after the loop the stored list holds exactly the source
            // elements, in source order.
            nameRealmList.clear();
            for (int i = 0; i < nameList.size(); i++) {
                roLocalisedString nameItem = (roLocalisedString) nameList.get(i);
                roLocalisedString cachenameItem = (roLocalisedString) cache.get(nameItem);
                if (cachenameItem != null) {
                    nameRealmList.add(cachenameItem);
                } else {
                    // Uncached items are copied with the caller's update flag, so with update
                    // false nested items go down the create path of C0_2.c.
                    nameRealmList.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), nameItem, update, cache, flags));
                }
            }
        }

        RealmList descriptionList = object.realmGet$description();
        if (descriptionList != null) {
            RealmList descriptionRealmList = realmObjectCopy.realmGet$description();
            descriptionRealmList.clear();
            for (int i = 0; i < descriptionList.size(); i++) {
                roLocalisedString descriptionItem = (roLocalisedString) descriptionList.get(i);
                roLocalisedString cachedescriptionItem = (roLocalisedString) cache.get(descriptionItem);
                if (cachedescriptionItem != null) {
                    descriptionRealmList.add(cachedescriptionItem);
                } else {
                    descriptionRealmList.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), descriptionItem, update, cache, flags));
                }
            }
        }

        RealmList trackIdsList = object.realmGet$trackIds();
        if (trackIdsList != null) {
            RealmList trackIdsRealmList = realmObjectCopy.realmGet$trackIds();
            trackIdsRealmList.clear();
            for (int i = 0; i < trackIdsList.size(); i++) {
                roPlaylistTrack trackIdsItem = (roPlaylistTrack) trackIdsList.get(i);
                roPlaylistTrack cachetrackIdsItem = (roPlaylistTrack) cache.get(trackIdsItem);
                if (cachetrackIdsItem != null) {
                    trackIdsRealmList.add(cachetrackIdsItem);
                } else {
                    // Same element rule as the name list, with K0_2.c and J0_2 column info for
                    // roPlaylistTrack items.
                    trackIdsRealmList.add(K0_2.c(realm, (J0_2) schema.getColumnInfo(roPlaylistTrack.class), trackIdsItem, update, cache, flags));
                }
            }
        }

        RealmList coverImageList = object.realmGet$coverImage();
        if (coverImageList != null) {
            RealmList coverImageRealmList = realmObjectCopy.realmGet$coverImage();
            coverImageRealmList.clear();
            for (int i = 0; i < coverImageList.size(); i++) {
                roLocalisedString coverImageItem = (roLocalisedString) coverImageList.get(i);
                roLocalisedString cachecoverImageItem = (roLocalisedString) cache.get(coverImageItem);
                if (cachecoverImageItem != null) {
                    coverImageRealmList.add(cachecoverImageItem);
                } else {
                    coverImageRealmList.add(C0_2.c(realm, (B0_2) schema.getColumnInfo(roLocalisedString.class), coverImageItem, update, cache, flags));
                }
            }
        }
        // A null source list leaves the corresponding list of the new row as created, with no
        // elements appended.
        return realmObjectCopy;
    }

    /**
     * Writes object straight into the table without building proxies and returns its row key. A
     * row found by playlistId is updated in place; otherwise a row is created with that key.
     * Example: playlistId 7 missing gives -1, createRowWithPrimaryKey makes the row, and its key
     * is cached and returned. The cache maps objects to Long row keys, unlike copyOrUpdate which
     * stores proxies, so one cache must not serve both kinds of call.
     */
    public static long insertOrUpdate(Realm realm, roPlaylist object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if ((BaseRealm) proxy.realmGet$proxyState().realm != null
                && ((BaseRealm) proxy.realmGet$proxyState().realm).configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                // A live proxy from this same realm file is already stored, so its key is returned
                // and no column is written.
                return ((Row) proxy.realmGet$proxyState().row).getObjectKey();
            }
        }
        Table table = realm.schema.getTable(roPlaylist.class);
        long tableNativePtr = table.a;
        H0_2 columnInfo = (H0_2) realm.schema.getColumnInfo(roPlaylist.class);
        long pkColumnKey = columnInfo.e;
        object.realmGet$playlistId();
        // Finds the row for this playlistId; -1 leads to a new row created with that primary key.
        long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$playlistId());
        if (rowKey == -1L) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$playlistId());
        }
        // Caching the row key before writing lists lets any later lookup of this object during the
        // list writes reuse the key instead of inserting again.
        cache.put(object, rowKey);

        // Lists of equal length are updated element by element.
        OsList nameOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.f);
        // When the lengths differ or the source list is null, the stored list is emptied and
        // refilled by appending; a null source leaves it empty. Example: three source names
        // against two stored gives removeAll then three addRow calls, while three against three
        // gives three in-place writes.
        RealmList nameList = object.realmGet$name();
        if (nameList != null && nameList.size() == nameOsList.size()) {
            int objectCount = nameList.size();
            Long cacheItemIndexname;
            // The counter is advanced by the value setRowAndNext returns; since the update
            // expression runs after the body, the row key found for index i is the one passed for
            // that index.
            for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexname, nameOsList, i, i, 1)) {
                roLocalisedString nameItem = (roLocalisedString) nameList.get(i);
                cacheItemIndexname = (Long) cache.get(nameItem);
                if (cacheItemIndexname == null) {
                    // Items not yet cached go through C0_2.f with the same cache, so the key it
                    // returns can be reused by later items that repeat the same object.
                    cacheItemIndexname = C0_2.f(realm, nameItem, cache);
                }
            }
        } else {
            // Emptied before appending so the stored list ends with exactly the source elements in
            // source order.
            nameOsList.removeAll();
            if (nameList != null) {
                for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                    Long cacheItemIndexname = (Long) cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        cacheItemIndexname = C0_2.f(realm, nameItem, cache);
                    }
                    // Each element is appended by row key, so a source list holding the same item
                    // twice stores two links to one row.
                    nameOsList.addRow(cacheItemIndexname);
                }
            }
        }

        OsList descriptionOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.g);
        RealmList descriptionList = object.realmGet$description();
        if (descriptionList != null && descriptionList.size() == descriptionOsList.size()) {
            int objectCount = descriptionList.size();
            Long cacheItemIndexdescription;
            for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexdescription, descriptionOsList, i, i, 1)) {
                roLocalisedString descriptionItem = (roLocalisedString) descriptionList.get(i);
                cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                if (cacheItemIndexdescription == null) {
                    cacheItemIndexdescription = C0_2.f(realm, descriptionItem, cache);
                }
            }
        } else {
            descriptionOsList.removeAll();
            if (descriptionList != null) {
                for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                    Long cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexdescription == null) {
                        cacheItemIndexdescription = C0_2.f(realm, descriptionItem, cache);
                    }
                    descriptionOsList.addRow(cacheItemIndexdescription);
                }
            }
        }

        // The int creatorId is widened to long for the native call; the getter later narrows it
        // back to int.
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowKey, object.realmGet$creatorId(), false);
        String realmGet$creatorName = object.realmGet$creatorName();
        // A null name is stored as null rather than skipped, so it overwrites any earlier value in
        // an existing row.
        if (realmGet$creatorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowKey, realmGet$creatorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowKey, false);
        }
        String realmGet$creatorImage = object.realmGet$creatorImage();
        if (realmGet$creatorImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowKey, realmGet$creatorImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowKey, object.realmGet$trackCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowKey, object.realmGet$publicTrackCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowKey, object.realmGet$duration(), false);
        Date realmGet$createDate = object.realmGet$createDate();
        if (realmGet$createDate != null) {
            // Dates are stored as milliseconds since the epoch from getTime(); null goes through
            // nativeSetNull instead.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.n, rowKey, realmGet$createDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowKey, false);
        }
        Date realmGet$updateDate = object.realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.o, rowKey, realmGet$updateDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowKey, false);
        }

        // trackIds uses the same equal-length rule, with K0_2.f writing uncached roPlaylistTrack
        // items.
        OsList trackIdsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.p);
        RealmList trackIdsList = object.realmGet$trackIds();
        if (trackIdsList != null && trackIdsList.size() == trackIdsOsList.size()) {
            int objectCount = trackIdsList.size();
            Long cacheItemIndextrackIds;
            for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndextrackIds, trackIdsOsList, i, i, 1)) {
                roPlaylistTrack trackIdsItem = (roPlaylistTrack) trackIdsList.get(i);
                cacheItemIndextrackIds = (Long) cache.get(trackIdsItem);
                if (cacheItemIndextrackIds == null) {
                    cacheItemIndextrackIds = K0_2.f(realm, trackIdsItem, cache);
                }
            }
        } else {
            trackIdsOsList.removeAll();
            if (trackIdsList != null) {
                for (roPlaylistTrack trackIdsItem : (Iterable<roPlaylistTrack>) trackIdsList) {
                    Long cacheItemIndextrackIds = (Long) cache.get(trackIdsItem);
                    if (cacheItemIndextrackIds == null) {
                        cacheItemIndextrackIds = K0_2.f(realm, trackIdsItem, cache);
                    }
                    trackIdsOsList.addRow(cacheItemIndextrackIds);
                }
            }
        }

        OsList coverImageOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.q);
        RealmList coverImageList = object.realmGet$coverImage();
        if (coverImageList != null && coverImageList.size() == coverImageOsList.size()) {
            int objectCount = coverImageList.size();
            Long cacheItemIndexcoverImage;
            for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexcoverImage, coverImageOsList, i, i, 1)) {
                roLocalisedString coverImageItem = (roLocalisedString) coverImageList.get(i);
                cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                if (cacheItemIndexcoverImage == null) {
                    cacheItemIndexcoverImage = C0_2.f(realm, coverImageItem, cache);
                }
            }
        } else {
            coverImageOsList.removeAll();
            if (coverImageList != null) {
                for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                    Long cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexcoverImage == null) {
                        cacheItemIndexcoverImage = C0_2.f(realm, coverImageItem, cache);
                    }
                    coverImageOsList.addRow(cacheItemIndexcoverImage);
                }
            }
        }

        // Booleans and contentTier are written last; being primitives, they have no null branch.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowKey, object.realmGet$isVideo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowKey, object.realmGet$isPublic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowKey, object.realmGet$isDynamic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.u, rowKey, object.realmGet$contentTier(), false);
        // The key of the row just written, whether it was found or newly created.
        return rowKey;
    }

    /**
     * Bulk form of insertOrUpdate: the table, column info and primary-key column are fetched once,
     * then each object is written the same way. Objects already in the cache are skipped entirely,
     * so an object that appears twice in the iterator is written only on its first occurrence.
     * Nothing is returned; each written object's row key is left in the cache.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator objects, HashMap cache) {
        Table table = realm.schema.getTable(roPlaylist.class);
        long tableNativePtr = table.a;
        H0_2 columnInfo = (H0_2) realm.schema.getColumnInfo(roPlaylist.class);
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            roPlaylist object = (roPlaylist) objects.next();
            // Also skips objects written by an earlier call that shared this cache.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if ((BaseRealm) proxy.realmGet$proxyState().realm != null
                    && ((BaseRealm) proxy.realmGet$proxyState().realm).configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // A live proxy from this same realm file only has its existing key recorded;
                    // no columns are written for it.
                    cache.put(object, ((Row) proxy.realmGet$proxyState().row).getObjectKey());
                    continue;
                }
            }
            object.realmGet$playlistId();
            // Finds the row by playlistId, or creates one with that key when the lookup gives -1.
            long rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$playlistId());
            if (rowKey == -1L) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$playlistId());
            }
            // Cached before the lists so that later lookups of this object during the list writes
            // reuse its key.
            cache.put(object, rowKey);

            OsList nameOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.f);
            RealmList nameList = object.realmGet$name();
            // Same length means in-place replacement; otherwise the list is emptied and rebuilt,
            // and a null source leaves it empty.
            if (nameList != null && nameList.size() == nameOsList.size()) {
                int objectCount = nameList.size();
                Long cacheItemIndexname;
                // setRowAndNext gets the key found in the body and its return value becomes the
                // next index.
                for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexname, nameOsList, i, i, 1)) {
                    roLocalisedString nameItem = (roLocalisedString) nameList.get(i);
                    cacheItemIndexname = (Long) cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        cacheItemIndexname = C0_2.f(realm, nameItem, cache);
                    }
                }
            } else {
                nameOsList.removeAll();
                if (nameList != null) {
                    for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                        Long cacheItemIndexname = (Long) cache.get(nameItem);
                        if (cacheItemIndexname == null) {
                            cacheItemIndexname = C0_2.f(realm, nameItem, cache);
                        }
                        nameOsList.addRow(cacheItemIndexname);
                    }
                }
            }

            OsList descriptionOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.g);
            RealmList descriptionList = object.realmGet$description();
            if (descriptionList != null && descriptionList.size() == descriptionOsList.size()) {
                int objectCount = descriptionList.size();
                Long cacheItemIndexdescription;
                for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexdescription, descriptionOsList, i, i, 1)) {
                    roLocalisedString descriptionItem = (roLocalisedString) descriptionList.get(i);
                    cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexdescription == null) {
                        cacheItemIndexdescription = C0_2.f(realm, descriptionItem, cache);
                    }
                }
            } else {
                descriptionOsList.removeAll();
                if (descriptionList != null) {
                    for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                        Long cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                        if (cacheItemIndexdescription == null) {
                            cacheItemIndexdescription = C0_2.f(realm, descriptionItem, cache);
                        }
                        descriptionOsList.addRow(cacheItemIndexdescription);
                    }
                }
            }

            // Scalar columns follow the same null and date rules as insertOrUpdate.
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowKey, object.realmGet$creatorId(), false);
            String realmGet$creatorName = object.realmGet$creatorName();
            if (realmGet$creatorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowKey, realmGet$creatorName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowKey, false);
            }
            String realmGet$creatorImage = object.realmGet$creatorImage();
            if (realmGet$creatorImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowKey, realmGet$creatorImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowKey, object.realmGet$trackCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowKey, object.realmGet$publicTrackCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowKey, object.realmGet$duration(), false);
            Date realmGet$createDate = object.realmGet$createDate();
            if (realmGet$createDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.n, rowKey, realmGet$createDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowKey, false);
            }
            Date realmGet$updateDate = object.realmGet$updateDate();
            if (realmGet$updateDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.o, rowKey, realmGet$updateDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowKey, false);
            }

            OsList trackIdsOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.p);
            RealmList trackIdsList = object.realmGet$trackIds();
            // trackIds is rewritten through K0_2.f with the same equal-length rule as the other
            // lists.
            if (trackIdsList != null && trackIdsList.size() == trackIdsOsList.size()) {
                int objectCount = trackIdsList.size();
                Long cacheItemIndextrackIds;
                for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndextrackIds, trackIdsOsList, i, i, 1)) {
                    roPlaylistTrack trackIdsItem = (roPlaylistTrack) trackIdsList.get(i);
                    cacheItemIndextrackIds = (Long) cache.get(trackIdsItem);
                    if (cacheItemIndextrackIds == null) {
                        cacheItemIndextrackIds = K0_2.f(realm, trackIdsItem, cache);
                    }
                }
            } else {
                trackIdsOsList.removeAll();
                if (trackIdsList != null) {
                    for (roPlaylistTrack trackIdsItem : (Iterable<roPlaylistTrack>) trackIdsList) {
                        Long cacheItemIndextrackIds = (Long) cache.get(trackIdsItem);
                        if (cacheItemIndextrackIds == null) {
                            cacheItemIndextrackIds = K0_2.f(realm, trackIdsItem, cache);
                        }
                        trackIdsOsList.addRow(cacheItemIndextrackIds);
                    }
                }
            }

            OsList coverImageOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.q);
            RealmList coverImageList = object.realmGet$coverImage();
            if (coverImageList != null && coverImageList.size() == coverImageOsList.size()) {
                int objectCount = coverImageList.size();
                Long cacheItemIndexcoverImage;
                for (int i = 0; i < objectCount; i = h_2.setRowAndNext(cacheItemIndexcoverImage, coverImageOsList, i, i, 1)) {
                    roLocalisedString coverImageItem = (roLocalisedString) coverImageList.get(i);
                    cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexcoverImage == null) {
                        cacheItemIndexcoverImage = C0_2.f(realm, coverImageItem, cache);
                    }
                }
            } else {
                coverImageOsList.removeAll();
                if (coverImageList != null) {
                    for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                        Long cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                        if (cacheItemIndexcoverImage == null) {
                            cacheItemIndexcoverImage = C0_2.f(realm, coverImageItem, cache);
                        }
                        coverImageOsList.addRow(cacheItemIndexcoverImage);
                    }
                }
            }

            // Primitive columns come last and have no null case.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowKey, object.realmGet$isVideo(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowKey, object.realmGet$isPublic(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowKey, object.realmGet$isDynamic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.u, rowKey, object.realmGet$contentTier(), false);
        }
    }

    /**
     * Binds this proxy to the realm, row and column info held in the thread-local object context.
     * A second call returns at once, so the first context stays in place. It must run while the
     * context is populated, which copyOrUpdate arranges by creating each proxy between setting the
     * context and clearing it.
     */
    @Override
    public final void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (H0_2) context.columnInfo;
        ProxyState state = new ProxyState(this);
        this.proxyState = state;
        state.realm = context.realm;
        state.row = context.row;
        state.acceptDefaultValue = context.acceptDefaultValue;
        // excludeFields is later read by the list setters during construction to skip the named
        // lists.
        state.excludeFields = context.excludeFields;
    }

    /**
     * Gives the static methods and RealmObject checks access to this proxy's realm and row.
     */
    @Override
    public final ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they share canonical path, frozen state, realm version,
     * table class name and object key. Example: the same row seen from a live realm and from a
     * frozen one is unequal, because the frozen flags differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only this exact proxy class compares; an unmanaged roPlaylist or another subclass is
        // never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        I0_2 aplaylist = (I0_2) o;

        BaseRealm realm = (BaseRealm) proxyState.realm;
        BaseRealm otherRealm = (BaseRealm) aplaylist.proxyState.realm;
        String path1 = realm.configuration.canonicalPath;
        String path2 = otherRealm.configuration.canonicalPath;
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Same row read at two different realm versions counts as two distinct objects.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = ((Row) proxyState.row).getTable().getClassName();
        String otherTableName = ((Row) aplaylist.proxyState.row).getTable().getClassName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are compared as longs, so rows in the same table differ only by key.
        return ((Row) proxyState.row).getObjectKey() == ((Row) aplaylist.proxyState.row).getObjectKey();
    }

    /**
     * Hashes path, table name and object key, a subset of what equals compares, so equal proxies
     * get equal hashes.
     */
    @Override
    public final int hashCode() {
        String realmName = ((BaseRealm) proxyState.realm).configuration.canonicalPath;
        String tableName = ((Row) proxyState.row).getTable().getClassName();
        long rowIndex = ((Row) proxyState.row).getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The key is folded into 32 bits by XOR of its high and low halves. Example: key 5
        // contributes 5, while key 4294967297 (high half 1, low half 1) gives 4294967296, which
        // casts to int 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Every getter first calls checkIfValid, then reads its column from the row; integer columns
     * are stored as long and narrowed to int. Example: a stored value of 4294967297 reads back as
     * 1.
     */
    @SuppressWarnings("cast")
    @Override
    public final int realmGet$contentTier() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return (int) ((Row) proxyState.row).getLong(columnInfo.u);
    }

    /**
     * Builds the wrapper over the row's OsList on the first call and returns that same wrapper on
     * later calls, so changes through it reach the stored list.
     */
    @Override
    public final RealmList realmGet$coverImage() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // use the cached value if available
        if (coverImageRealmList != null) {
            return coverImageRealmList;
        }
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.q);
        coverImageRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
        return coverImageRealmList;
    }

    @Override
    public final Date realmGet$createDate() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // Returns the stored timestamp as a Date; the stored value came from getTime()
        // milliseconds when written by insertOrUpdate.
        return ((Row) proxyState.row).getDate(columnInfo.n);
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$creatorId() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return (int) ((Row) proxyState.row).getLong(columnInfo.h);
    }

    /**
     * May return null, since creatorImage is one of the two columns the setters and insert paths
     * can set to null.
     */
    @Override
    public final String realmGet$creatorImage() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getString(columnInfo.j);
    }

    /**
     * May return null for the same reason as creatorImage.
     */
    @Override
    public final String realmGet$creatorName() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getString(columnInfo.i);
    }

    @Override
    public final RealmList realmGet$description() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // use the cached value if available
        if (descriptionRealmList != null) {
            return descriptionRealmList;
        }
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.g);
        descriptionRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
        return descriptionRealmList;
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$duration() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return (int) ((Row) proxyState.row).getLong(columnInfo.m);
    }

    @Override
    public final boolean realmGet$isDynamic() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getBoolean(columnInfo.t);
    }

    @Override
    public final boolean realmGet$isPublic() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getBoolean(columnInfo.s);
    }

    @Override
    public final boolean realmGet$isVideo() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getBoolean(columnInfo.r);
    }

    @Override
    public final RealmList realmGet$name() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // use the cached value if available
        if (nameRealmList != null) {
            return nameRealmList;
        }
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.f);
        nameRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roLocalisedString.class);
        return nameRealmList;
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$playlistId() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // Reads the primary key; it was fixed when the row was created, since realmSet$playlistId
        // refuses changes afterwards.
        return (int) ((Row) proxyState.row).getLong(columnInfo.e);
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$publicTrackCount() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return (int) ((Row) proxyState.row).getLong(columnInfo.l);
    }

    @SuppressWarnings("cast")
    @Override
    public final int realmGet$trackCount() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return (int) ((Row) proxyState.row).getLong(columnInfo.k);
    }

    @Override
    public final RealmList realmGet$trackIds() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        // use the cached value if available
        if (trackIdsRealmList != null) {
            return trackIdsRealmList;
        }
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.p);
        trackIdsRealmList = new RealmList((BaseRealm) proxyState.realm, osList, roPlaylistTrack.class);
        return trackIdsRealmList;
    }

    @Override
    public final Date realmGet$updateDate() {
        ((BaseRealm) proxyState.realm).checkIfValid();
        return ((Row) proxyState.row).getDate(columnInfo.o);
    }

    /**
     * During construction the value is dropped unless acceptDefaultValue is set, and when it is
     * set it is written to the row by object key through the table, without checkIfValid. After
     * construction it is written through the row after checkIfValid. The other int setters follow
     * the same pattern.
     */
    @Override
    public final void realmSet$contentTier(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.u, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setLong(columnInfo.u, value);
    }

    /**
     * During construction nothing happens when defaults are not accepted or "coverImage" is in
     * excludeFields. An unmanaged list is rebuilt so that unmanaged items pass through realm.J
     * while managed or null items are kept. There is no return, so control falls through to the
     * same list write used after construction.
     */
    @Override
    public final void realmSet$coverImage(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("coverImage")) {
                return;
            }
            // A list that is already managed is used as given, with no per-item conversion.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((roLocalisedString) realm.J(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        // Reads the row's current list so its length can decide between in-place replacement and a
        // full rebuild.
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.q);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            roLocalisedString linkedObject;
            // checkValidObject runs in the body before the update expression links the element's
            // row at index i, so an element that fails the check is never linked. Example: with
            // three elements, the loop checks and writes indices 0, 1 and 2 in turn.
            for (int i = 0; i < objects; i = c0_2.setLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            // Length mismatch or a null value empties the list; a null value leaves it empty,
            // otherwise each element is checked and appended in order.
            osList.removeAll();
            if (value != null) {
                int objects = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objects; i = c0_2.addLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    @Override
    public final void realmSet$createDate(Date value) {
        // Date setters reject null in both phases; during construction the value is ignored
        // entirely when acceptDefaultValue is false, before the null check is reached.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
            }
            // Written by object key through the table while under construction, without
            // checkIfValid.
            row.getTable().z(columnInfo.n, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
        }
        ((Row) proxyState.row).setDate(columnInfo.n, value);
    }

    @Override
    public final void realmSet$creatorId(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.h, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setLong(columnInfo.h, value);
    }

    @Override
    public final void realmSet$creatorImage(String value) {
        // String setters store null rather than throwing; during construction null and non-null
        // values take different table calls.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.j, row.getObjectKey());
                return;
            }
            row.getTable().C(columnInfo.j, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        // A null value after construction clears the column through setNull instead of setString.
        if (value == null) {
            ((Row) proxyState.row).setNull(columnInfo.j);
            return;
        }
        ((Row) proxyState.row).setString(columnInfo.j, value);
    }

    @Override
    public final void realmSet$creatorName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                row.getTable().B(columnInfo.i, row.getObjectKey());
                return;
            }
            row.getTable().C(columnInfo.i, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        if (value == null) {
            ((Row) proxyState.row).setNull(columnInfo.i);
            return;
        }
        ((Row) proxyState.row).setString(columnInfo.i, value);
    }

    /**
     * Same construction rules as coverImage, keyed on "description" in excludeFields, followed by
     * the shared equal-length write.
     */
    @Override
    public final void realmSet$description(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("description")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((roLocalisedString) realm.J(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.g);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            roLocalisedString linkedObject;
            for (int i = 0; i < objects; i = c0_2.setLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.removeAll();
            if (value != null) {
                int objects = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objects; i = c0_2.addLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    @Override
    public final void realmSet$duration(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.m, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setLong(columnInfo.m, value);
    }

    /**
     * Boolean setters follow the int pattern: dropped during construction unless
     * acceptDefaultValue, otherwise written through the table there, or through the row after
     * checkIfValid.
     */
    @Override
    public final void realmSet$isDynamic(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().y(columnInfo.t, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setBoolean(columnInfo.t, value);
    }

    @Override
    public final void realmSet$isPublic(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().y(columnInfo.s, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setBoolean(columnInfo.s, value);
    }

    @Override
    public final void realmSet$isVideo(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().y(columnInfo.r, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setBoolean(columnInfo.r, value);
    }

    /**
     * Same construction rules as coverImage, keyed on "name" in excludeFields, then replaced in
     * place or rebuilt depending on length.
     */
    @Override
    public final void realmSet$name(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("name")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roLocalisedString item : (Iterable<roLocalisedString>) original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((roLocalisedString) realm.J(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.f);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            roLocalisedString linkedObject;
            for (int i = 0; i < objects; i = c0_2.setLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                    osList, i, i, 1)) {
                linkedObject = (roLocalisedString) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.removeAll();
            if (value != null) {
                int objects = value.size();
                roLocalisedString linkedObject;
                for (int i = 0; i < objects; i = c0_2.addLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                        osList, i, 1)) {
                    linkedObject = (roLocalisedString) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * The primary key is set only when the row is created: during construction the value is
     * ignored, and afterwards every call throws the exception built by
     * c0_2.primaryKeyChangedException, so a row can never move to another playlistId through this
     * setter.
     */
    @Override
    public final void realmSet$playlistId(int value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key. It can only be set once.
        throw c0_2.primaryKeyChangedException((BaseRealm) proxyState.realm, "Primary key field 'playlistId' cannot be changed after object was created.");
    }

    @Override
    public final void realmSet$publicTrackCount(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.l, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setLong(columnInfo.l, value);
    }

    @Override
    public final void realmSet$trackCount(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            row.getTable().A(columnInfo.k, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        ((Row) proxyState.row).setLong(columnInfo.k, value);
    }

    /**
     * Same construction rules as the other list setters, keyed on "trackIds", with items converted
     * and checked as roPlaylistTrack.
     */
    @Override
    public final void realmSet$trackIds(RealmList value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || ((List) proxyState.excludeFields).contains("trackIds")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList original = value;
                value = new RealmList();
                for (roPlaylistTrack item : (Iterable<roPlaylistTrack>) original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add((roPlaylistTrack) realm.J(item));
                        continue;
                    }
                    value.add(item);
                }
            }
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        OsList osList = ((Row) proxyState.row).getModelList(columnInfo.p);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            roPlaylistTrack linkedObject;
            for (int i = 0; i < objects; i = c0_2.setLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                    osList, i, i, 1)) {
                linkedObject = (roPlaylistTrack) value.get(i);
                proxyState.checkValidObject(linkedObject);
            }
        } else {
            osList.removeAll();
            if (value != null) {
                int objects = value.size();
                roPlaylistTrack linkedObject;
                for (int i = 0; i < objects; i = c0_2.addLinkAndNext((Row) ((RealmObjectProxy) linkedObject).realmGet$proxyState().row,
                        osList, i, 1)) {
                    linkedObject = (roPlaylistTrack) value.get(i);
                    proxyState.checkValidObject(linkedObject);
                }
            }
        }
    }

    /**
     * Same null rule as createDate: null throws both during and after construction, unless
     * construction drops the value first.
     */
    @Override
    public final void realmSet$updateDate(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = (Row) proxyState.row;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateDate' to null.");
            }
            row.getTable().z(columnInfo.o, row.getObjectKey(), value);
            return;
        }

        ((BaseRealm) proxyState.realm).checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'updateDate' to null.");
        }
        ((Row) proxyState.row).setDate(columnInfo.o, value);
    }

    /**
     * Describes a valid proxy as "roPlaylist = proxy[" followed by one {field:value} block per
     * property in schema order; an invalid object gives only "Invalid object".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("roPlaylist = proxy[");
        stringBuilder.append("{playlistId:");
        stringBuilder.append(realmGet$playlistId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Lists are shown only by size, for example {name:RealmList<roLocalisedString>[2]}; their
        // items are not read.
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$name().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$description().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorId:");
        stringBuilder.append(realmGet$creatorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorName:");
        // A null string is shown as the literal text null; the getter is called twice, once for
        // the test and once for the value.
        stringBuilder.append(realmGet$creatorName() != null ? realmGet$creatorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorImage:");
        stringBuilder.append(realmGet$creatorImage() != null ? realmGet$creatorImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trackCount:");
        stringBuilder.append(realmGet$trackCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publicTrackCount:");
        stringBuilder.append(realmGet$publicTrackCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        // Dates are appended through Date.toString, so the text depends on the default time zone.
        stringBuilder.append(realmGet$createDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateDate:");
        stringBuilder.append(realmGet$updateDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trackIds:");
        stringBuilder.append("RealmList<roPlaylistTrack>[").append(realmGet$trackIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverImage:");
        stringBuilder.append("RealmList<roLocalisedString>[").append(realmGet$coverImage().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVideo:");
        stringBuilder.append(realmGet$isVideo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPublic:");
        stringBuilder.append(realmGet$isPublic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDynamic:");
        stringBuilder.append(realmGet$isDynamic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentTier:");
        stringBuilder.append(realmGet$contentTier());
        stringBuilder.append("}");
        // Closes the bracket opened by the "proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
