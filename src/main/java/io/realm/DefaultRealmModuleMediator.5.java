package io.realm;

import com.galraro.data.realm.model.roAlarm;
import com.galraro.data.realm.model.roAlbum;
import com.galraro.data.realm.model.roArtist;
import com.galraro.data.realm.model.roArtistInfo;
import com.galraro.data.realm.model.roAudiobook;
import com.galraro.data.realm.model.roAudiobookAuthor;
import com.galraro.data.realm.model.roAudiobookChapter;
import com.galraro.data.realm.model.roAudiobookChapterReadHistory;
import com.galraro.data.realm.model.roAudiobookReadHistory;
import com.galraro.data.realm.model.roEpisode;
import com.galraro.data.realm.model.roEpisodePlayedHistory;
import com.galraro.data.realm.model.roLabel;
import com.galraro.data.realm.model.roLocalisedString;
import com.galraro.data.realm.model.roPlay;
import com.galraro.data.realm.model.roPlaybackState;
import com.galraro.data.realm.model.roPlaylist;
import com.galraro.data.realm.model.roPlaylistTrack;
import com.galraro.data.realm.model.roPluginMetadata;
import com.galraro.data.realm.model.roPodcast;
import com.galraro.data.realm.model.roPodcastHostInfo;
import com.galraro.data.realm.model.roProduct;
import com.galraro.data.realm.model.roProductHistory;
import com.galraro.data.realm.model.roProductPlaybackInfo;
import com.galraro.data.realm.model.roRelease;
import com.galraro.data.realm.model.roSkip;
import com.galraro.data.realm.model.roSourcedTrackProduct;
import com.galraro.data.realm.model.roStation;
import com.galraro.data.realm.model.roTrack;
import com.galraro.data.realm.model.roTrackProductHistory;
import com.galraro.data.realm.model.roTrackQueue;
import com.galraro.data.realm.model.roVolume;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

@RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * The model classes this mediator serves. Each one needs a matching branch in insert.
     */
    public static final Set modelClasses;

    /**
     * Writes one object into realm and returns its row key. Objects it links to are written
     * through the cache. Classes with their own proxy insert are handed to it; the rest are
     * written inline here.
     */
    @Override
    public final long insert(Realm realm, RealmObject object, HashMap cache) {
        // A managed object is an instance of its generated proxy subclass, so the superclass is
        // taken to get the model class that the branches below compare against.
        Class clazz = (object instanceof io.realm.internal.RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass();

        // Branches match the exact class with equals, not instanceof, so a subclass of a model
        // class that is not a proxy matches no branch and reaches the throw at the end.
        if (clazz.equals(roVolume.class)) {
            // roVolume is written entirely by its proxy's insert, which receives the same cache,
            // so shared nested objects are still written only once.
            return com_galraro_data_realm_model_roVolumeRealmProxy.insert(realm, (roVolume) object, cache);
        } else if (clazz.equals(roTrackQueue.class)) {
            roTrackQueue obj = (roTrackQueue) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roTrackQueueRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roTrackQueueRealmProxy.roTrackQueueColumnInfo columnInfo;
            // A frozen proxy never takes this early return. It is written like an unmanaged
            // object, through the primary key lookup or a new row.
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                // A live proxy whose source realm matches this realm by c.c is already stored
                // here, so its existing key is returned and nothing is written. A proxy from any
                // other realm falls through and is copied as a new row.
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    // The key returned comes from the proxy's own row, not from a lookup by
                    // queueId, so the queueId is never compared here.
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            // Table and column keys come from the realm's schema for roTrackQueue. Every column
            // key used below is read from this columnInfo.
            table = realm.v.g(roTrackQueue.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roTrackQueueRealmProxy.roTrackQueueColumnInfo) realm.v.d(roTrackQueue.class);
            long primaryKeyColumnKey = columnInfo.queueIdColKey;
            // Boxed once here and used only when the lookup finds an existing row.
            final Object primaryKeyValue = obj.realmGet$queueId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$queueId());
            // -1 means no row holds this queueId yet. Any other result passes the boxed key to
            // Table.D before the row is created below.
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$queueId());
            // The key is cached before any list is written. A nested item that leads back to this
            // queue, or a later lookup with the same cache, then gets this key instead of a second
            // row.
            cache.put(obj, objKey);
            String realmGet$queueType = obj.realmGet$queueType();
            // A null string is skipped, so the column keeps the value the new row was created
            // with.
            if (realmGet$queueType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.queueTypeColKey, objKey, realmGet$queueType, false);
            }
            RealmList sourcedTrackProductsList = obj.realmGet$sourcedTrackProducts();
            // A null list leaves the column as the new row created it. An empty list still builds
            // the OsList but appends nothing.
            if (sourcedTrackProductsList != null) {
                OsList sourcedTrackProductsOsList = new OsList(table.p(objKey), columnInfo.sourcedTrackProductsColKey);
                for (roSourcedTrackProduct sourcedTrackProductsItem : (Iterable<roSourcedTrackProduct>) sourcedTrackProductsList) {
                    // Items already in the cache reuse their key, so an item that appears twice in
                    // the list, or in two lists, is inserted once and linked each time.
                    Long cacheItemIndexsourcedTrackProducts = (Long) cache.get(sourcedTrackProductsItem);
                    if (cacheItemIndexsourcedTrackProducts == null) {
                        cacheItemIndexsourcedTrackProducts = com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.insert(realm, sourcedTrackProductsItem, cache);
                    }
                    // Keys are appended in iteration order, so the stored list keeps the source
                    // order, duplicates included.
                    sourcedTrackProductsOsList.k(cacheItemIndexsourcedTrackProducts);
                }
            }
            // Numeric and boolean fields are always written, zero and false included, unlike the
            // nullable strings and lists above.
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductIndexColKey, objKey, (long)obj.realmGet$lastPlayedTrackProductIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductProgressColKey, objKey, (long)obj.realmGet$lastPlayedTrackProductProgress(), false);
            return objKey;
        } else if (clazz.equals(roTrackProductHistory.class)) {
            roTrackProductHistory obj = (roTrackProductHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.roTrackProductHistoryColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roTrackProductHistory.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.roTrackProductHistoryColumnInfo) realm.v.d(roTrackProductHistory.class);
            long primaryKeyColumnKey = columnInfo.hashColKey;
            final Object primaryKeyValue = obj.realmGet$hash();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$hash());
            // A found hash passes its value to Table.D ahead of the create call, as in the queue
            // branch.
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$hash());
            cache.put(obj, objKey);
            // trackProductId is an ordinary column here, so nothing in this branch stops two rows
            // from sharing one.
            Table.nativeSetLong(tableNativePtr, columnInfo.trackProductIdColKey, objKey, (long)obj.realmGet$trackProductId(), false);
            // lastPlayedDate goes in as a plain long, not a timestamp, so whatever unit the model
            // holds is stored unchanged.
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedDateColKey, objKey, obj.realmGet$lastPlayedDate(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isEpisodeColKey, objKey, obj.realmGet$isEpisode(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudiobookChapterColKey, objKey, obj.realmGet$isAudiobookChapter(), false);
            return objKey;
        } else if (clazz.equals(roTrack.class)) {
            return com_galraro_data_realm_model_roTrackRealmProxy.insert(realm, (roTrack) object, cache);
        } else if (clazz.equals(roStation.class)) {
            // Station rows are keyed by stationId. All five localised lists resolve items through
            // one cache, so a roLocalisedString used as both name and description gets one row
            // linked from both.
            roStation obj = (roStation) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roStationRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roStationRealmProxy.roStationColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roStation.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roStationRealmProxy.roStationColumnInfo) realm.v.d(roStation.class);
            long primaryKeyColumnKey = columnInfo.stationIdColKey;
            final Object primaryKeyValue = obj.realmGet$stationId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$stationId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$stationId());
            cache.put(obj, objKey);
            String realmGet$stationType = obj.realmGet$stationType();
            if (realmGet$stationType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stationTypeColKey, objKey, realmGet$stationType, false);
            }
            // Each of the five localised lists follows the same rule. A null list leaves its
            // column as created, and each item is looked up in the cache before it is inserted.
            RealmList nameList = obj.realmGet$name();
            if (nameList != null) {
                OsList nameOsList = new OsList(table.p(objKey), columnInfo.nameColKey);
                for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                    Long cacheItemIndexname = (Long) cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        // Items missing from the cache go through the roLocalisedString proxy with
                        // the same cache. That proxy adds them, so a second list holding the same
                        // item only links it.
                        cacheItemIndexname = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, nameItem, cache);
                    }
                    nameOsList.k(cacheItemIndexname);
                }
            }
            RealmList descriptionList = obj.realmGet$description();
            if (descriptionList != null) {
                OsList descriptionOsList = new OsList(table.p(objKey), columnInfo.descriptionColKey);
                for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                    Long cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexdescription == null) {
                        cacheItemIndexdescription = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, descriptionItem, cache);
                    }
                    descriptionOsList.k(cacheItemIndexdescription);
                }
            }
            RealmList coverImageList = obj.realmGet$coverImage();
            if (coverImageList != null) {
                OsList coverImageOsList = new OsList(table.p(objKey), columnInfo.coverImageColKey);
                for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                    Long cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexcoverImage == null) {
                        cacheItemIndexcoverImage = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, coverImageItem, cache);
                    }
                    coverImageOsList.k(cacheItemIndexcoverImage);
                }
            }
            RealmList bannerImageList = obj.realmGet$bannerImage();
            if (bannerImageList != null) {
                OsList bannerImageOsList = new OsList(table.p(objKey), columnInfo.bannerImageColKey);
                for (roLocalisedString bannerImageItem : (Iterable<roLocalisedString>) bannerImageList) {
                    Long cacheItemIndexbannerImage = (Long) cache.get(bannerImageItem);
                    if (cacheItemIndexbannerImage == null) {
                        cacheItemIndexbannerImage = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, bannerImageItem, cache);
                    }
                    bannerImageOsList.k(cacheItemIndexbannerImage);
                }
            }
            RealmList alternateImageList = obj.realmGet$alternateImage();
            if (alternateImageList != null) {
                OsList alternateImageOsList = new OsList(table.p(objKey), columnInfo.alternateImageColKey);
                for (roLocalisedString alternateImageItem : (Iterable<roLocalisedString>) alternateImageList) {
                    Long cacheItemIndexalternateImage = (Long) cache.get(alternateImageItem);
                    if (cacheItemIndexalternateImage == null) {
                        cacheItemIndexalternateImage = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, alternateImageItem, cache);
                    }
                    alternateImageOsList.k(cacheItemIndexalternateImage);
                }
            }
            String realmGet$bannerUrl = obj.realmGet$bannerUrl();
            if (realmGet$bannerUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bannerUrlColKey, objKey, realmGet$bannerUrl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, objKey, obj.realmGet$isActive(), false);
            String realmGet$playUrl = obj.realmGet$playUrl();
            if (realmGet$playUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playUrlColKey, objKey, realmGet$playUrl, false);
            }
            // contentTier is always written, so an unset tier is stored as whatever the getter
            // returns.
            Table.nativeSetLong(tableNativePtr, columnInfo.contentTierColKey, objKey, (long)obj.realmGet$contentTier(), false);
            return objKey;
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.insert(realm, (roSourcedTrackProduct) object, cache);
        } else if (clazz.equals(roSkip.class)) {
            roSkip obj = (roSkip) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roSkipRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roSkipRealmProxy.roSkipColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roSkip.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roSkipRealmProxy.roSkipColumnInfo) realm.v.d(roSkip.class);
            // roSkip has no primary key. No lookup is made, so every call that gets this far adds
            // a new row, even for an object inserted in an earlier call.
            long objKey = OsObject.createRow(table);
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, obj.realmGet$timestamp(), false);
            return objKey;
        } else if (clazz.equals(roRelease.class)) {
            return com_galraro_data_realm_model_roReleaseRealmProxy.insert(realm, (roRelease) object, cache);
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            roProductPlaybackInfo obj = (roProductPlaybackInfo) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.roProductPlaybackInfoColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roProductPlaybackInfo.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.roProductPlaybackInfoColumnInfo) realm.v.d(roProductPlaybackInfo.class);
            // Keyed by productId alone, so there is at most one row per product id, whatever its
            // productType.
            long primaryKeyColumnKey = columnInfo.productIdColKey;
            final Object primaryKeyValue = obj.realmGet$productId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$productId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$productId());
            cache.put(obj, objKey);
            String realmGet$productType = obj.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, objKey, realmGet$productType, false);
            }
            // The last played id and progress are always written, even when zero.
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductIdColKey, objKey, (long)obj.realmGet$lastPlayedTrackProductId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductProgressColKey, objKey, (long)obj.realmGet$lastPlayedTrackProductProgress(), false);
            return objKey;
        } else if (clazz.equals(roProductHistory.class)) {
            roProductHistory obj = (roProductHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roProductHistoryRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roProductHistoryRealmProxy.roProductHistoryColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roProductHistory.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roProductHistoryRealmProxy.roProductHistoryColumnInfo) realm.v.d(roProductHistory.class);
            // Keyed by hash, not productId. Nothing here stops several rows from carrying the same
            // productId and productType.
            long primaryKeyColumnKey = columnInfo.hashColKey;
            final Object primaryKeyValue = obj.realmGet$hash();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$hash());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$hash());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, objKey, (long)obj.realmGet$productId(), false);
            String realmGet$productType = obj.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, objKey, realmGet$productType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedDateColKey, objKey, obj.realmGet$lastPlayedDate(), false);
            return objKey;
        } else if (clazz.equals(roProduct.class)) {
            roProduct obj = (roProduct) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roProductRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roProductRealmProxy.roProductColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roProduct.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roProductRealmProxy.roProductColumnInfo) realm.v.d(roProduct.class);
            // roProduct is also keyed by hash. productId and productType are plain columns written
            // after the row exists.
            long primaryKeyColumnKey = columnInfo.hashColKey;
            final Object primaryKeyValue = obj.realmGet$hash();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$hash());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$hash());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.productIdColKey, objKey, (long)obj.realmGet$productId(), false);
            String realmGet$productType = obj.realmGet$productType();
            if (realmGet$productType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, objKey, realmGet$productType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedDateColKey, objKey, obj.realmGet$lastPlayedDate(), false);
            // lastSyncDate and addedDate are raw longs, like lastPlayedDate, and are written even
            // when zero.
            Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncDateColKey, objKey, obj.realmGet$lastSyncDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addedDateColKey, objKey, obj.realmGet$addedDate(), false);
            // trackProductIds holds plain integers, not objects, so no cache lookup or nested
            // insert is needed.
            RealmList trackProductIdsList = obj.realmGet$trackProductIds();
            if (trackProductIdsList != null) {
                OsList trackProductIdsOsList = new OsList(table.p(objKey), columnInfo.trackProductIdsColKey);
                // Elements are boxed Integers and may be null. A null goes through h() and the
                // rest through g(), so every element, nulls included, reaches the list in order.
                for (Integer trackProductIdsItem : (Iterable<Integer>) trackProductIdsList) {
                    if (trackProductIdsItem == null) {
                        trackProductIdsOsList.h();
                    } else {
                        // The cast unboxes the Integer and widens it to long, so 42 is written as
                        // 42L.
                        trackProductIdsOsList.g((long) trackProductIdsItem);
                    }
                }
            }
            // isFullyDownloaded is written last, after the id list, and is written even when
            // false.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFullyDownloadedColKey, objKey, obj.realmGet$isFullyDownloaded(), false);
            return objKey;
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return com_galraro_data_realm_model_roPodcastHostInfoRealmProxy.insert(realm, (roPodcastHostInfo) object, cache);
        } else if (clazz.equals(roPodcast.class)) {
            // Podcast rows are keyed by podcastId. The hosts and episodes lists are written after
            // all scalar fields.
            roPodcast obj = (roPodcast) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roPodcastRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roPodcastRealmProxy.roPodcastColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roPodcast.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roPodcastRealmProxy.roPodcastColumnInfo) realm.v.d(roPodcast.class);
            long primaryKeyColumnKey = columnInfo.podcastIdColKey;
            final Object primaryKeyValue = obj.realmGet$podcastId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$podcastId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$podcastId());
            cache.put(obj, objKey);
            String realmGet$title = obj.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, objKey, realmGet$title, false);
            }
            String realmGet$description = obj.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, objKey, realmGet$description, false);
            }
            String realmGet$language = obj.realmGet$language();
            if (realmGet$language != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageColKey, objKey, realmGet$language, false);
            }
            String realmGet$image = obj.realmGet$image();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, objKey, realmGet$image, false);
            }
            // Both flags and the three counts are always written, zero and false included.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isExplicitColKey, objKey, obj.realmGet$isExplicit(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.priorityColKey, objKey, obj.realmGet$priority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.seriesCountColKey, objKey, (long)obj.realmGet$seriesCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.episodeCountColKey, objKey, (long)obj.realmGet$episodeCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, objKey, (long)obj.realmGet$duration(), false);
            RealmList hostsList = obj.realmGet$hosts();
            if (hostsList != null) {
                OsList hostsOsList = new OsList(table.p(objKey), columnInfo.hostsColKey);
                for (roPodcastHostInfo hostsItem : (Iterable<roPodcastHostInfo>) hostsList) {
                    Long cacheItemIndexhosts = (Long) cache.get(hostsItem);
                    if (cacheItemIndexhosts == null) {
                        // A host that is not yet cached is inserted through its own proxy with the
                        // same cache, so a host shared by several podcasts gets one row.
                        cacheItemIndexhosts = com_galraro_data_realm_model_roPodcastHostInfoRealmProxy.insert(realm, hostsItem, cache);
                    }
                    hostsOsList.k(cacheItemIndexhosts);
                }
            }
            RealmList episodesList = obj.realmGet$episodes();
            if (episodesList != null) {
                OsList episodesOsList = new OsList(table.p(objKey), columnInfo.episodesColKey);
                for (roEpisode episodesItem : (Iterable<roEpisode>) episodesList) {
                    Long cacheItemIndexepisodes = (Long) cache.get(episodesItem);
                    if (cacheItemIndexepisodes == null) {
                        // An episode that is not yet cached goes through the episode proxy with
                        // the same cache. An episode already written earlier in the call is only
                        // linked.
                        cacheItemIndexepisodes = com_galraro_data_realm_model_roEpisodeRealmProxy.insert(realm, episodesItem, cache);
                    }
                    episodesOsList.k(cacheItemIndexepisodes);
                }
            }
            return objKey;
        } else if (clazz.equals(roPluginMetadata.class)) {
            return com_galraro_data_realm_model_roPluginMetadataRealmProxy.insert(realm, (roPluginMetadata) object, cache);
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return com_galraro_data_realm_model_roPlaylistTrackRealmProxy.insert(realm, (roPlaylistTrack) object, cache);
        } else if (clazz.equals(roPlaylist.class)) {
            // Playlist rows are keyed by playlistId. name, description and coverImage resolve
            // roLocalisedString items through the shared cache, as in the station branch.
            roPlaylist obj = (roPlaylist) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roPlaylistRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roPlaylistRealmProxy.roPlaylistColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roPlaylist.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roPlaylistRealmProxy.roPlaylistColumnInfo) realm.v.d(roPlaylist.class);
            long primaryKeyColumnKey = columnInfo.playlistIdColKey;
            final Object primaryKeyValue = obj.realmGet$playlistId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$playlistId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$playlistId());
            cache.put(obj, objKey);
            RealmList nameList = obj.realmGet$name();
            if (nameList != null) {
                OsList nameOsList = new OsList(table.p(objKey), columnInfo.nameColKey);
                for (roLocalisedString nameItem : (Iterable<roLocalisedString>) nameList) {
                    Long cacheItemIndexname = (Long) cache.get(nameItem);
                    if (cacheItemIndexname == null) {
                        cacheItemIndexname = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, nameItem, cache);
                    }
                    nameOsList.k(cacheItemIndexname);
                }
            }
            RealmList descriptionList = obj.realmGet$description();
            if (descriptionList != null) {
                OsList descriptionOsList = new OsList(table.p(objKey), columnInfo.descriptionColKey);
                for (roLocalisedString descriptionItem : (Iterable<roLocalisedString>) descriptionList) {
                    Long cacheItemIndexdescription = (Long) cache.get(descriptionItem);
                    if (cacheItemIndexdescription == null) {
                        cacheItemIndexdescription = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, descriptionItem, cache);
                    }
                    descriptionOsList.k(cacheItemIndexdescription);
                }
            }
            // creatorId, the two track counts and duration are always written. The string and date
            // fields beside them are written only when non-null.
            Table.nativeSetLong(tableNativePtr, columnInfo.creatorIdColKey, objKey, (long) obj.realmGet$creatorId(), false);
            String realmGet$creatorName = obj.realmGet$creatorName();
            if (realmGet$creatorName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.creatorNameColKey, objKey, realmGet$creatorName, false);
            }
            String realmGet$creatorImage = obj.realmGet$creatorImage();
            if (realmGet$creatorImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.creatorImageColKey, objKey, realmGet$creatorImage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.trackCountColKey, objKey, (long) obj.realmGet$trackCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.publicTrackCountColKey, objKey, (long) obj.realmGet$publicTrackCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, objKey, (long) obj.realmGet$duration(), false);
            // A null date leaves the column as created. Only non-null dates reach the timestamp
            // setter.
            Date realmGet$createDate = obj.realmGet$createDate();
            if (realmGet$createDate != null) {
                // Dates are stored from getTime(), which is milliseconds since the epoch. For
                // example, a Date 1.5 s after the epoch is written as 1500.
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColKey, objKey, realmGet$createDate.getTime(), false);
            }
            Date realmGet$updateDate = obj.realmGet$updateDate();
            if (realmGet$updateDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updateDateColKey, objKey, realmGet$updateDate.getTime(), false);
            }
            RealmList trackIdsList = obj.realmGet$trackIds();
            if (trackIdsList != null) {
                OsList trackIdsOsList = new OsList(table.p(objKey), columnInfo.trackIdsColKey);
                // trackIds holds roPlaylistTrack objects, not plain ids. Each one is inserted
                // through its proxy unless it is already cached.
                for (roPlaylistTrack trackIdsItem : (Iterable<roPlaylistTrack>) trackIdsList) {
                    Long cacheItemIndextrackIds = (Long) cache.get(trackIdsItem);
                    if (cacheItemIndextrackIds == null) {
                        cacheItemIndextrackIds = com_galraro_data_realm_model_roPlaylistTrackRealmProxy.insert(realm, trackIdsItem, cache);
                    }
                    trackIdsOsList.k(cacheItemIndextrackIds);
                }
            }
            RealmList coverImageList = obj.realmGet$coverImage();
            if (coverImageList != null) {
                OsList coverImageOsList = new OsList(table.p(objKey), columnInfo.coverImageColKey);
                for (roLocalisedString coverImageItem : (Iterable<roLocalisedString>) coverImageList) {
                    Long cacheItemIndexcoverImage = (Long) cache.get(coverImageItem);
                    if (cacheItemIndexcoverImage == null) {
                        cacheItemIndexcoverImage = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, coverImageItem, cache);
                    }
                    coverImageOsList.k(cacheItemIndexcoverImage);
                }
            }
            // The three flags and contentTier are always written, false and zero included.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoColKey, objKey, obj.realmGet$isVideo(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublicColKey, objKey, obj.realmGet$isPublic(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDynamicColKey, objKey, obj.realmGet$isDynamic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.contentTierColKey, objKey, obj.realmGet$contentTier(), false);
            return objKey;
        } else if (clazz.equals(roPlaybackState.class)) {
            roPlaybackState obj = (roPlaybackState) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roPlaybackStateRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roPlaybackStateRealmProxy.roPlaybackStateColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roPlaybackState.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roPlaybackStateRealmProxy.roPlaybackStateColumnInfo) realm.v.d(roPlaybackState.class);
            // No primary key here either, so each call that gets this far adds a row. Saving the
            // same unmanaged state twice leaves two rows.
            long objKey = OsObject.createRow(table);
            cache.put(obj, objKey);
            // trackId, elapsedSeconds, sourceId and timestamp are always written. The six string
            // fields are written only when non-null.
            Table.nativeSetLong(tableNativePtr, columnInfo.trackIdColKey, objKey, obj.realmGet$trackId(), false);
            String realmGet$state = obj.realmGet$state();
            if (realmGet$state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, objKey, realmGet$state, false);
            }
            String realmGet$fileSource = obj.realmGet$fileSource();
            if (realmGet$fileSource != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileSourceColKey, objKey, realmGet$fileSource, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.elapsedSecondsColKey, objKey, obj.realmGet$elapsedSeconds(), false);
            String realmGet$source = obj.realmGet$source();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceColKey, objKey, realmGet$source, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sourceIdColKey, objKey, obj.realmGet$sourceId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, obj.realmGet$timestamp(), false);
            String realmGet$guid = obj.realmGet$guid();
            if (realmGet$guid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.guidColKey, objKey, realmGet$guid, false);
            }
            String realmGet$audioQuality = obj.realmGet$audioQuality();
            if (realmGet$audioQuality != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioQualityColKey, objKey, realmGet$audioQuality, false);
            }
            String realmGet$playerType = obj.realmGet$playerType();
            if (realmGet$playerType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.playerTypeColKey, objKey, realmGet$playerType, false);
            }
            return objKey;
        } else if (clazz.equals(roPlay.class)) {
            roPlay obj = (roPlay) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roPlayRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roPlayRealmProxy.roPlayColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roPlay.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roPlayRealmProxy.roPlayColumnInfo) realm.v.d(roPlay.class);
            // Same as roSkip: no lookup, one new row per call, and only timestamp is set.
            long objKey = OsObject.createRow(table);
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, objKey, obj.realmGet$timestamp(), false);
            return objKey;
        } else if (clazz.equals(roLocalisedString.class)) {
            // Direct inserts of roLocalisedString use the same proxy insert as the nested lists in
            // the station and playlist branches.
            return com_galraro_data_realm_model_roLocalisedStringRealmProxy.insert(realm, (roLocalisedString) object, cache);
        } else if (clazz.equals(roLabel.class)) {
            return com_galraro_data_realm_model_roLabelRealmProxy.insert(realm, (roLabel) object, cache);
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            roEpisodePlayedHistory obj = (roEpisodePlayedHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roEpisodePlayedHistoryRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roEpisodePlayedHistoryRealmProxy.roEpisodePlayedHistoryColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roEpisodePlayedHistory.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roEpisodePlayedHistoryRealmProxy.roEpisodePlayedHistoryColumnInfo) realm.v.d(roEpisodePlayedHistory.class);
            // There is one row per episodeId. elapsedTime and isFinished are always written, so an
            // insert never leaves them unset.
            long primaryKeyColumnKey = columnInfo.episodeIdColKey;
            final Object primaryKeyValue = obj.realmGet$episodeId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$episodeId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$episodeId());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.elapsedTimeColKey, objKey, (long)obj.realmGet$elapsedTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFinishedColKey, objKey, obj.realmGet$isFinished(), false);
            return objKey;
        } else if (clazz.equals(roEpisode.class)) {
            return com_galraro_data_realm_model_roEpisodeRealmProxy.insert(realm, (roEpisode) object, cache);
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            roAudiobookReadHistory obj = (roAudiobookReadHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roAudiobookReadHistoryRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roAudiobookReadHistoryRealmProxy.roAudiobookReadHistoryColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roAudiobookReadHistory.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roAudiobookReadHistoryRealmProxy.roAudiobookReadHistoryColumnInfo) realm.v.d(roAudiobookReadHistory.class);
            // There is one row per audiobookId. Both times and isFinished are always written.
            long primaryKeyColumnKey = columnInfo.audiobookIdColKey;
            final Object primaryKeyValue = obj.realmGet$audiobookId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$audiobookId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$audiobookId());
            cache.put(obj, objKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalElapsedTimeColKey, objKey, obj.realmGet$totalElapsedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeColKey, objKey, obj.realmGet$totalTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFinishedColKey, objKey, obj.realmGet$isFinished(), false);
            return objKey;
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            roAudiobookChapterReadHistory obj = (roAudiobookChapterReadHistory) object;
            // reading the schema info makes sure the proxy class is initialized
            OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roAudiobookChapterReadHistoryRealmProxy.expectedObjectSchemaInfo;
            long tableNativePtr;
            Table table;
            com_galraro_data_realm_model_roAudiobookChapterReadHistoryRealmProxy.roAudiobookChapterReadHistoryColumnInfo columnInfo;
            if (obj instanceof io.realm.internal.RealmObjectProxy
                    && !RealmObject.isFrozen(obj)) {
                io.realm.internal.RealmObjectProxy objProxy = (io.realm.internal.RealmObjectProxy)obj;
                final BaseRealm realmSource = (BaseRealm)objProxy.b().f;
                if (realmSource != null && realmSource.c.c.equals(realm.c.c)) {
                    return ((io.realm.internal.z_2)objProxy.b().d).getObjectKey();
                }
            }
            table = realm.v.g(roAudiobookChapterReadHistory.class);
            tableNativePtr = table.a;
            columnInfo = (com_galraro_data_realm_model_roAudiobookChapterReadHistoryRealmProxy.roAudiobookChapterReadHistoryColumnInfo) realm.v.d(roAudiobookChapterReadHistory.class);
            // Keyed by chapter id. audiobookId is an ordinary column, so many chapter rows may
            // carry the same audiobookId.
            long primaryKeyColumnKey = columnInfo.audiobookChapterIdColKey;
            final Object primaryKeyValue = obj.realmGet$audiobookChapterId();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnKey, (long)obj.realmGet$audiobookChapterId());
            if (objKey != -1L) {
                Table.D(primaryKeyValue);
            }
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnKey, (long)obj.realmGet$audiobookChapterId());
            cache.put(obj, objKey);
            // audiobookId, elapsedTime, duration and isPlayed are always written, zero and false
            // included.
            Table.nativeSetLong(tableNativePtr, columnInfo.audiobookIdColKey, objKey, (long)obj.realmGet$audiobookId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.elapsedTimeColKey, objKey, obj.realmGet$elapsedTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, objKey, obj.realmGet$duration(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayedColKey, objKey, obj.realmGet$isPlayed(), false);
            return objKey;
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return com_galraro_data_realm_model_roAudiobookChapterRealmProxy.insert(realm, (roAudiobookChapter) object, cache);
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return com_galraro_data_realm_model_roAudiobookAuthorRealmProxy.insert(realm, (roAudiobookAuthor) object, cache);
        } else if (clazz.equals(roAudiobook.class)) {
            return com_galraro_data_realm_model_roAudiobookRealmProxy.insert(realm, (roAudiobook) object, cache);
        } else if (clazz.equals(roArtistInfo.class)) {
            return com_galraro_data_realm_model_roArtistInfoRealmProxy.insert(realm, (roArtistInfo) object, cache);
        } else if (clazz.equals(roArtist.class)) {
            return com_galraro_data_realm_model_roArtistRealmProxy.insert(realm, (roArtist) object, cache);
        } else if (clazz.equals(roAlbum.class)) {
            return com_galraro_data_realm_model_roAlbumRealmProxy.insert(realm, (roAlbum) object, cache);
        } else if (clazz.equals(roAlarm.class)) {
            return com_galraro_data_realm_model_roAlarmRealmProxy.insert(realm, (roAlarm) object, cache);
        } else {
            // Any class without a branch above ends here and the result of f(clazz) is thrown. A
            // model class added to the module needs its own branch above.
            throw io.realm.internal.RealmProxyMediator.f(clazz);
        }
    }

}
