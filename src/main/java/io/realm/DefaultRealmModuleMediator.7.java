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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Sends bulk writes to the generated proxy class for each model class. Dispatch matches exact
 * classes, so a subclass of a model class that is not itself a proxy reaches the missing-proxy
 * exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Inserts each object, or overwrites the row that already holds its primary key. The first
     * object's class picks the handler for the whole collection. An empty collection writes
     * nothing. Both if-chains below must list the same classes, so a new model class needs a
     * branch in each.
     */
    @Override
    public final void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Maps each object written in this call to its row key. An object reached a second time,
        // directly or through a link or list, is not written again, and links to it reuse the same
        // row. The collection size is only the starting capacity, because linked objects are added
        // too.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            RealmModel object = (RealmModel) iterator.next();
            // A managed object is an instance of a generated proxy subclass, so its superclass is
            // the model class. Without this step a managed object would match no branch and throw.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first object goes through the single-object overload, and the iterator overload
            // below writes the rest.
            if (clazz.equals(roAlarm.class)) {
                com_galraro_data_realm_model_roAlarmRealmProxy.insertOrUpdate(realm, (roAlarm) object, cache);
            } else if (clazz.equals(roAlbum.class)) {
                com_galraro_data_realm_model_roAlbumRealmProxy.insertOrUpdate(realm, (roAlbum) object, cache);
            } else if (clazz.equals(roArtist.class)) {
                com_galraro_data_realm_model_roArtistRealmProxy.insertOrUpdate(realm, (roArtist) object, cache);
            } else if (clazz.equals(roArtistInfo.class)) {
                com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, (roArtistInfo) object, cache);
            } else if (clazz.equals(roAudiobook.class)) {
                com_galraro_data_realm_model_roAudiobookRealmProxy.insertOrUpdate(realm, (roAudiobook) object, cache);
            } else if (clazz.equals(roAudiobookAuthor.class)) {
                com_galraro_data_realm_model_roAudiobookAuthorRealmProxy.insertOrUpdate(realm, (roAudiobookAuthor) object, cache);
            } else if (clazz.equals(roAudiobookChapter.class)) {
                com_galraro_data_realm_model_roAudiobookChapterRealmProxy.insertOrUpdate(realm, (roAudiobookChapter) object, cache);
            } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
                com_galraro_data_realm_model_roAudiobookChapterReadHistoryRealmProxy.insertOrUpdate(realm, (roAudiobookChapterReadHistory) object, cache);
            } else if (clazz.equals(roAudiobookReadHistory.class)) {
                com_galraro_data_realm_model_roAudiobookReadHistoryRealmProxy.insertOrUpdate(realm, (roAudiobookReadHistory) object, cache);
            } else if (clazz.equals(roEpisode.class)) {
                com_galraro_data_realm_model_roEpisodeRealmProxy.insertOrUpdate(realm, (roEpisode) object, cache);
            } else if (clazz.equals(roEpisodePlayedHistory.class)) {
                com_galraro_data_realm_model_roEpisodePlayedHistoryRealmProxy.insertOrUpdate(realm, (roEpisodePlayedHistory) object, cache);
            } else if (clazz.equals(roLabel.class)) {
                com_galraro_data_realm_model_roLabelRealmProxy.insertOrUpdate(realm, (roLabel) object, cache);
            } else if (clazz.equals(roLocalisedString.class)) {
                com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, (roLocalisedString) object, cache);
            } else if (clazz.equals(roPlay.class)) {
                com_galraro_data_realm_model_roPlayRealmProxy.insertOrUpdate(realm, (roPlay) object, cache);
            } else if (clazz.equals(roPlaybackState.class)) {
                com_galraro_data_realm_model_roPlaybackStateRealmProxy.insertOrUpdate(realm, (roPlaybackState) object, cache);
            } else if (clazz.equals(roPlaylist.class)) {
                com_galraro_data_realm_model_roPlaylistRealmProxy.insertOrUpdate(realm, (roPlaylist) object, cache);
            } else if (clazz.equals(roPlaylistTrack.class)) {
                com_galraro_data_realm_model_roPlaylistTrackRealmProxy.insertOrUpdate(realm, (roPlaylistTrack) object, cache);
            } else if (clazz.equals(roPluginMetadata.class)) {
                com_galraro_data_realm_model_roPluginMetadataRealmProxy.insertOrUpdate(realm, (roPluginMetadata) object, cache);
            } else if (clazz.equals(roPodcast.class)) {
                com_galraro_data_realm_model_roPodcastRealmProxy.insertOrUpdate(realm, (roPodcast) object, cache);
            } else if (clazz.equals(roPodcastHostInfo.class)) {
                com_galraro_data_realm_model_roPodcastHostInfoRealmProxy.insertOrUpdate(realm, (roPodcastHostInfo) object, cache);
            } else if (clazz.equals(roProduct.class)) {
                com_galraro_data_realm_model_roProductRealmProxy.insertOrUpdate(realm, (roProduct) object, cache);
            } else if (clazz.equals(roProductHistory.class)) {
                com_galraro_data_realm_model_roProductHistoryRealmProxy.insertOrUpdate(realm, (roProductHistory) object, cache);
            } else if (clazz.equals(roProductPlaybackInfo.class)) {
                com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.insertOrUpdate(realm, (roProductPlaybackInfo) object, cache);
            } else if (clazz.equals(roRelease.class)) {
                com_galraro_data_realm_model_roReleaseRealmProxy.insertOrUpdate(realm, (roRelease) object, cache);
            } else if (clazz.equals(roSkip.class)) {
                com_galraro_data_realm_model_roSkipRealmProxy.insertOrUpdate(realm, (roSkip) object, cache);
            } else if (clazz.equals(roSourcedTrackProduct.class)) {
                com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.insertOrUpdate(realm, (roSourcedTrackProduct) object, cache);
            } else if (clazz.equals(roStation.class)) {
                com_galraro_data_realm_model_roStationRealmProxy.insertOrUpdate(realm, (roStation) object, cache);
            } else if (clazz.equals(roTrack.class)) {
                com_galraro_data_realm_model_roTrackRealmProxy.insertOrUpdate(realm, (roTrack) object, cache);
            } else if (clazz.equals(roTrackProductHistory.class)) {
                com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.insertOrUpdate(realm, (roTrackProductHistory) object, cache);
            } else if (clazz.equals(roTrackQueue.class)) {
                com_galraro_data_realm_model_roTrackQueueRealmProxy.insertOrUpdate(realm, (roTrackQueue) object, cache);
            } else if (clazz.equals(roVolume.class)) {
                com_galraro_data_realm_model_roVolumeRealmProxy.insertOrUpdate(realm, (roVolume) object, cache);
            } else {
                // Thrown before anything is written, so a collection of an unknown class leaves
                // the Realm untouched.
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // A one-element collection ends here.
            if (!iterator.hasNext()) {
                return;
            }

            // The remaining objects are all of the first object's class.
            if (clazz.equals(roAlarm.class)) {
                com_galraro_data_realm_model_roAlarmRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAlbum.class)) {
                com_galraro_data_realm_model_roAlbumRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roArtist.class)) {
                com_galraro_data_realm_model_roArtistRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roArtistInfo.class)) {
                com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAudiobook.class)) {
                com_galraro_data_realm_model_roAudiobookRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookAuthor.class)) {
                com_galraro_data_realm_model_roAudiobookAuthorRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookChapter.class)) {
                com_galraro_data_realm_model_roAudiobookChapterRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
                com_galraro_data_realm_model_roAudiobookChapterReadHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roAudiobookReadHistory.class)) {
                com_galraro_data_realm_model_roAudiobookReadHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roEpisode.class)) {
                com_galraro_data_realm_model_roEpisodeRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roEpisodePlayedHistory.class)) {
                com_galraro_data_realm_model_roEpisodePlayedHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roLabel.class)) {
                com_galraro_data_realm_model_roLabelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roLocalisedString.class)) {
                com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPlay.class)) {
                com_galraro_data_realm_model_roPlayRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPlaybackState.class)) {
                com_galraro_data_realm_model_roPlaybackStateRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPlaylist.class)) {
                com_galraro_data_realm_model_roPlaylistRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPlaylistTrack.class)) {
                com_galraro_data_realm_model_roPlaylistTrackRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPluginMetadata.class)) {
                com_galraro_data_realm_model_roPluginMetadataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPodcast.class)) {
                com_galraro_data_realm_model_roPodcastRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roPodcastHostInfo.class)) {
                com_galraro_data_realm_model_roPodcastHostInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roProduct.class)) {
                com_galraro_data_realm_model_roProductRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roProductHistory.class)) {
                com_galraro_data_realm_model_roProductHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roProductPlaybackInfo.class)) {
                // Inline bulk path for roProductPlaybackInfo. The table, its pointer and the
                // column keys are looked up once for the whole batch, not once per object. Any
                // object that is not a roProductPlaybackInfo fails the cast below with
                // ClassCastException.
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roProductPlaybackInfo.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.roProductPlaybackInfoColumnInfo columnInfo = (com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy.roProductPlaybackInfoColumnInfo) realm.v.d(roProductPlaybackInfo.class);
                // productId is the primary key, and rows are matched on it.
                long pkColumnIndex = columnInfo.productIdColKey;
                while (iterator.hasNext()) {
                    roProductPlaybackInfo info = (roProductPlaybackInfo) iterator.next();
                    // Skips an object that is already in the cache, such as one written earlier in
                    // this call.
                    if (cache.containsKey(info)) {
                        continue;
                    }
                    // A managed object that is not frozen, whose proxyState().f is set and whose
                    // f.c.c equals this realm's c.c, is only cached under its object key. None of
                    // its columns are written here. Frozen or unmanaged objects are always written
                    // by value.
                    if (info instanceof RealmObjectProxy && !RealmObject.isFrozen(info)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) info;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(info, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    info.realmGet$productId();
                    // -1 means no row holds this key yet, and only then is a row created. Two
                    // objects with the same productId, say 7, end as one row holding the later
                    // object's values.
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, info.realmGet$productId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, info.realmGet$productId());
                    }
                    // The row is cached before any column is set, as in every branch here.
                    cache.put(info, rowIndex);

                    String productTypeStr = info.realmGet$productType();
                    // A null string is stored as an explicit null, so an update clears an earlier
                    // value instead of keeping it.
                    if (productTypeStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.productTypeColKey, rowIndex, productTypeStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.productTypeColKey, rowIndex, false);
                    }
                    // Primitive columns are written on every pass, so an update always overwrites
                    // them, including with zero.
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductIdColKey, rowIndex, info.realmGet$lastPlayedTrackProductId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductProgressColKey, rowIndex, info.realmGet$lastPlayedTrackProductProgress(), false);
                }
            } else if (clazz.equals(roRelease.class)) {
                com_galraro_data_realm_model_roReleaseRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roSkip.class)) {
                // roSkip has no primary key. Every object that is neither cached nor matched above
                // gets a new row, so writing the same unmanaged skip in two separate calls gives
                // two rows.
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roSkipRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roSkip.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roSkipRealmProxy.roSkipColumnInfo columnInfo = (com_galraro_data_realm_model_roSkipRealmProxy.roSkipColumnInfo) realm.v.d(roSkip.class);
                while (iterator.hasNext()) {
                    roSkip skip = (roSkip) iterator.next();
                    if (cache.containsKey(skip)) {
                        continue;
                    }
                    if (skip instanceof RealmObjectProxy && !RealmObject.isFrozen(skip)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) skip;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(skip, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    // A fresh row is created even when an equal timestamp already exists.
                    long rowIndex = OsObject.createRow(table);
                    cache.put(skip, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.timestampColKey, rowIndex, skip.realmGet$timestamp(), false);
                }
            } else if (clazz.equals(roSourcedTrackProduct.class)) {
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roSourcedTrackProduct.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.roSourcedTrackProductColumnInfo columnInfo = (com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.roSourcedTrackProductColumnInfo) realm.v.d(roSourcedTrackProduct.class);
                // hash is the primary key. Objects sharing a hash collapse into one row, and the
                // last one written wins.
                long pkColumnIndex = columnInfo.hashColKey;
                while (iterator.hasNext()) {
                    roSourcedTrackProduct product = (roSourcedTrackProduct) iterator.next();
                    if (cache.containsKey(product)) {
                        continue;
                    }
                    if (product instanceof RealmObjectProxy && !RealmObject.isFrozen(product)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) product;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(product, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    product.realmGet$hash();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, product.realmGet$hash());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, product.realmGet$hash());
                    }
                    cache.put(product, rowIndex);

                    // Columns are written in full each time, so fields left at defaults on the
                    // object overwrite stored values.
                    Table.nativeSetLong(tableNativePtr, columnInfo.sourceIdColKey, rowIndex, product.realmGet$sourceId(), false);

                    String sourceTypeStr = product.realmGet$sourceType();
                    if (sourceTypeStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.sourceTypeColKey, rowIndex, sourceTypeStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.sourceTypeColKey, rowIndex, false);
                    }

                    // Boolean columns take the primitive value directly, with no null case.
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.fromSystemColKey, rowIndex, product.realmGet$fromSystem(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.trackProductIdColKey, rowIndex, product.realmGet$trackProductId(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEpisodeColKey, rowIndex, product.realmGet$isEpisode(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudiobookChapterColKey, rowIndex, product.realmGet$isAudiobookChapter(), false);
                }
            } else if (clazz.equals(roStation.class)) {
                com_galraro_data_realm_model_roStationRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(roTrack.class)) {
                // Inline bulk path for roTrack: scalar and string columns, a link to another
                // roTrack, and six lists of linked objects.
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roTrackRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roTrack.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roTrackRealmProxy.roTrackColumnInfo columnInfo = (com_galraro_data_realm_model_roTrackRealmProxy.roTrackColumnInfo) realm.v.d(roTrack.class);
                // trackId is the primary key.
                long pkColumnIndex = columnInfo.trackIdColKey;
                while (iterator.hasNext()) {
                    roTrack track = (roTrack) iterator.next();
                    if (cache.containsKey(track)) {
                        continue;
                    }
                    if (track instanceof RealmObjectProxy && !RealmObject.isFrozen(track)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) track;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(track, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    track.realmGet$trackId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, track.realmGet$trackId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, track.realmGet$trackId());
                    }
                    // The row is cached before the video link and lists are written. A track whose
                    // video is itself, or a cycle back to it through video, then resolves to this
                    // row instead of being written again.
                    cache.put(track, rowIndex);

                    Table.nativeSetLong(tableNativePtr, columnInfo.playlistTrackIdColKey, rowIndex, track.realmGet$playlistTrackId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.songIdColKey, rowIndex, track.realmGet$songId(), false);

                    String isrcStr = track.realmGet$isrc();
                    if (isrcStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.isrcColKey, rowIndex, isrcStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.isrcColKey, rowIndex, false);
                    }

                    Table.nativeSetLong(tableNativePtr, columnInfo.releaseIdColKey, rowIndex, track.realmGet$releaseId(), false);

                    // Stored list for artists. When the Java list size equals artistsOsList.X(),
                    // items are visited in order through the first branch. Otherwise J() is called
                    // and each item's row key is passed to k() in list order. A null Java list
                    // takes the second branch and gives nothing to k().
                    OsList artistsOsList = new OsList(table.p(rowIndex), columnInfo.artistsColKey);
                    RealmList<roArtistInfo> realmListArtists = track.realmGet$artists();
                    // Items not yet cached are written first through the roArtistInfo proxy, so
                    // their row keys exist before the list uses them. An artist shared by several
                    // tracks is written once.
                    if (realmListArtists != null && realmListArtists.size() == artistsOsList.X()) {
                        // lists of equal length are updated row by row
                        int objectCount = realmListArtists.size();
                        Long cacheItemIndex;
                        // The counter changes only through the value returned by h_2.e, which also
                        // receives the item's row key and the stored list. The loop ends only
                        // through that return value.
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, artistsOsList, i, i, 1)) {
                            roArtistInfo item = realmListArtists.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        // The else branch covers a size mismatch or a null Java list.
                        artistsOsList.J();
                        if (realmListArtists != null) {
                            for (roArtistInfo item : realmListArtists) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                // The item's row must exist before its key is passed here, which
                                // is why it is written just above when it is not in the cache.
                                artistsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // Same size rule and item handling as artists, applied to artistTranslations.
                    // An artist shared between both lists maps to one row through the cache.
                    OsList artistTranslationsOsList = new OsList(table.p(rowIndex), columnInfo.artistTranslationsColKey);
                    RealmList<roArtistInfo> realmListArtistTranslations = track.realmGet$artistTranslations();
                    if (realmListArtistTranslations != null && realmListArtistTranslations.size() == artistTranslationsOsList.X()) {
                        int objectCount = realmListArtistTranslations.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, artistTranslationsOsList, i, i, 1)) {
                            roArtistInfo item = realmListArtistTranslations.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        artistTranslationsOsList.J();
                        if (realmListArtistTranslations != null) {
                            for (roArtistInfo item : realmListArtistTranslations) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                artistTranslationsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    String nameStr = track.realmGet$name();
                    if (nameStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                    }

                    String originalCreditStr = track.realmGet$originalCredit();
                    if (originalCreditStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.originalCreditColKey, rowIndex, originalCreditStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.originalCreditColKey, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isExplicitColKey, rowIndex, track.realmGet$isExplicit(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.trackNumberColKey, rowIndex, track.realmGet$trackNumber(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.trackNumberInVolumeColKey, rowIndex, track.realmGet$trackNumberInVolume(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.volumeNumberColKey, rowIndex, track.realmGet$volumeNumber(), false);

                    // Same rule as artists, applied to releaseArtists.
                    OsList releaseArtistsOsList = new OsList(table.p(rowIndex), columnInfo.releaseArtistsColKey);
                    RealmList<roArtistInfo> realmListReleaseArtists = track.realmGet$releaseArtists();
                    if (realmListReleaseArtists != null && realmListReleaseArtists.size() == releaseArtistsOsList.X()) {
                        int objectCount = realmListReleaseArtists.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, releaseArtistsOsList, i, i, 1)) {
                            roArtistInfo item = realmListReleaseArtists.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        releaseArtistsOsList.J();
                        if (realmListReleaseArtists != null) {
                            for (roArtistInfo item : realmListReleaseArtists) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roArtistInfoRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                releaseArtistsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    String sampleStr = track.realmGet$sample();
                    if (sampleStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.sampleColKey, rowIndex, sampleStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.sampleColKey, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isOnCompilationColKey, rowIndex, track.realmGet$isOnCompilation(), false);

                    String releaseNameStr = track.realmGet$releaseName();
                    if (releaseNameStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.releaseNameColKey, rowIndex, releaseNameStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.releaseNameColKey, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.allowDownloadColKey, rowIndex, track.realmGet$allowDownload(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.allowStreamColKey, rowIndex, track.realmGet$allowStream(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, track.realmGet$duration(), false);

                    String imageStr = track.realmGet$image();
                    if (imageStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.imageColKey, rowIndex, imageStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.imageColKey, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasLyricsColKey, rowIndex, track.realmGet$hasLyrics(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasChordChartColKey, rowIndex, track.realmGet$hasChordChart(), false);

                    // A null video nullifies the link, so an update drops a link stored earlier. A
                    // non-null video is written through the roTrack proxy when it is not cached,
                    // and that write may in turn follow that track's own video.
                    roTrack videoObj = track.realmGet$video();
                    if (videoObj != null) {
                        Long video = cache.get(videoObj);
                        if (video == null) {
                            video = com_galraro_data_realm_model_roTrackRealmProxy.insertOrUpdate(realm, videoObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.videoColKey, rowIndex, video, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.videoColKey, rowIndex);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoColKey, rowIndex, track.realmGet$isVideo(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isKaraokeColKey, rowIndex, track.realmGet$isKaraoke(), false);

                    // vote is a nullable Boolean. Null is stored as null, not as false.
                    Boolean vote = track.realmGet$vote();
                    if (vote != null) {
                      Table.nativeSetBoolean(tableNativePtr, columnInfo.voteColKey, rowIndex, vote, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.voteColKey, rowIndex, false);
                    }

                    // Same size rule as artists. Items are roPluginMetadata rows written through
                    // their own proxy.
                    OsList pluginMetadataOsList = new OsList(table.p(rowIndex), columnInfo.pluginMetadataColKey);
                    RealmList<roPluginMetadata> realmListPluginMetadata = track.realmGet$pluginMetadata();
                    if (realmListPluginMetadata != null && realmListPluginMetadata.size() == pluginMetadataOsList.X()) {
                        int objectCount = realmListPluginMetadata.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, pluginMetadataOsList, i, i, 1)) {
                            roPluginMetadata item = realmListPluginMetadata.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roPluginMetadataRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        pluginMetadataOsList.J();
                        if (realmListPluginMetadata != null) {
                            for (roPluginMetadata item : realmListPluginMetadata) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roPluginMetadataRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                pluginMetadataOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // Same size rule, with roLocalisedString items. translations, descriptions and
                    // closedCaptionsLanguages share one cache, so a string object that appears in
                    // two of them maps to one row.
                    OsList translationsOsList = new OsList(table.p(rowIndex), columnInfo.translationsColKey);
                    RealmList<roLocalisedString> realmListTranslations = track.realmGet$translations();
                    if (realmListTranslations != null && realmListTranslations.size() == translationsOsList.X()) {
                        int objectCount = realmListTranslations.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, translationsOsList, i, i, 1)) {
                            roLocalisedString item = realmListTranslations.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        translationsOsList.J();
                        if (realmListTranslations != null) {
                            for (roLocalisedString item : realmListTranslations) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                translationsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // Same rule as translations, applied to descriptions.
                    OsList descriptionsOsList = new OsList(table.p(rowIndex), columnInfo.descriptionsColKey);
                    RealmList<roLocalisedString> realmListDescriptions = track.realmGet$descriptions();
                    if (realmListDescriptions != null && realmListDescriptions.size() == descriptionsOsList.X()) {
                        int objectCount = realmListDescriptions.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, descriptionsOsList, i, i, 1)) {
                            roLocalisedString item = realmListDescriptions.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        descriptionsOsList.J();
                        if (realmListDescriptions != null) {
                            for (roLocalisedString item : realmListDescriptions) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                descriptionsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // position is written on every pass, like the other primitive columns.
                    Table.nativeSetLong(tableNativePtr, columnInfo.positionColKey, rowIndex, track.realmGet$position(), false);

                    String cuePointsStr = track.realmGet$cuePoints();
                    if (cuePointsStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.cuePointsColKey, rowIndex, cuePointsStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.cuePointsColKey, rowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isBlockchainColKey, rowIndex, track.realmGet$isBlockchain(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasClosedCaptionsColKey, rowIndex, track.realmGet$hasClosedCaptions(), false);

                    String lyricFindIdStr = track.realmGet$lyricFindId();
                    if (lyricFindIdStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.lyricFindIdColKey, rowIndex, lyricFindIdStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.lyricFindIdColKey, rowIndex, false);
                    }

                    // Same rule as translations, applied to closedCaptionsLanguages.
                    OsList closedCaptionsLanguagesOsList = new OsList(table.p(rowIndex), columnInfo.closedCaptionsLanguagesColKey);
                    RealmList<roLocalisedString> realmListClosedCaptionsLanguages = track.realmGet$closedCaptionsLanguages();
                    if (realmListClosedCaptionsLanguages != null && realmListClosedCaptionsLanguages.size() == closedCaptionsLanguagesOsList.X()) {
                        int objectCount = realmListClosedCaptionsLanguages.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, closedCaptionsLanguagesOsList, i, i, 1)) {
                            roLocalisedString item = realmListClosedCaptionsLanguages.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        closedCaptionsLanguagesOsList.J();
                        if (realmListClosedCaptionsLanguages != null) {
                            for (roLocalisedString item : realmListClosedCaptionsLanguages) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roLocalisedStringRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                closedCaptionsLanguagesOsList.k(cacheItemIndex);
                            }
                        }
                    }
                }
            } else if (clazz.equals(roTrackProductHistory.class)) {
                // Inline bulk path for roTrackProductHistory, keyed on hash. Writing the same hash
                // again updates trackProductId, lastPlayedDate and the two flags in place.
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roTrackProductHistory.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.roTrackProductHistoryColumnInfo columnInfo = (com_galraro_data_realm_model_roTrackProductHistoryRealmProxy.roTrackProductHistoryColumnInfo) realm.v.d(roTrackProductHistory.class);
                long pkColumnIndex = columnInfo.hashColKey;
                while (iterator.hasNext()) {
                    roTrackProductHistory history = (roTrackProductHistory) iterator.next();
                    if (cache.containsKey(history)) {
                        continue;
                    }
                    if (history instanceof RealmObjectProxy && !RealmObject.isFrozen(history)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) history;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(history, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    // The primary key is read again for the lookup and, when needed, for the row
                    // creation.
                    history.realmGet$hash();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, history.realmGet$hash());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, history.realmGet$hash());
                    }
                    cache.put(history, rowIndex);

                    Table.nativeSetLong(tableNativePtr, columnInfo.trackProductIdColKey, rowIndex, history.realmGet$trackProductId(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedDateColKey, rowIndex, history.realmGet$lastPlayedDate(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEpisodeColKey, rowIndex, history.realmGet$isEpisode(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudiobookChapterColKey, rowIndex, history.realmGet$isAudiobookChapter(), false);
                }
            } else if (clazz.equals(roTrackQueue.class)) {
                // Inline bulk path for roTrackQueue, keyed on queueId. Its sourcedTrackProducts
                // list follows the same size rule as the roTrack lists.
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roTrackQueueRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roTrackQueue.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roTrackQueueRealmProxy.roTrackQueueColumnInfo columnInfo = (com_galraro_data_realm_model_roTrackQueueRealmProxy.roTrackQueueColumnInfo) realm.v.d(roTrackQueue.class);
                long pkColumnIndex = columnInfo.queueIdColKey;
                while (iterator.hasNext()) {
                    roTrackQueue queue = (roTrackQueue) iterator.next();
                    if (cache.containsKey(queue)) {
                        continue;
                    }
                    if (queue instanceof RealmObjectProxy && !RealmObject.isFrozen(queue)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) queue;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(queue, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    queue.realmGet$queueId();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, queue.realmGet$queueId());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, queue.realmGet$queueId());
                    }
                    cache.put(queue, rowIndex);

                    String queueTypeStr = queue.realmGet$queueType();
                    if (queueTypeStr != null) {
                      Table.nativeSetString(tableNativePtr, columnInfo.queueTypeColKey, rowIndex, queueTypeStr, false);
                    } else {
                      Table.nativeSetNull(tableNativePtr, columnInfo.queueTypeColKey, rowIndex, false);
                    }

                    // Each roSourcedTrackProduct not yet cached is written through its proxy
                    // before its key is used. Its own hash primary key means a product shared by
                    // two queues becomes one row.
                    OsList sourcedTrackProductsOsList = new OsList(table.p(rowIndex), columnInfo.sourcedTrackProductsColKey);
                    RealmList<roSourcedTrackProduct> realmListSourcedTrackProducts = queue.realmGet$sourcedTrackProducts();
                    if (realmListSourcedTrackProducts != null && realmListSourcedTrackProducts.size() == sourcedTrackProductsOsList.X()) {
                        int objectCount = realmListSourcedTrackProducts.size();
                        Long cacheItemIndex;
                        for (int i = 0; i < objectCount; i = com.appsflyer.internal.h_2.e(cacheItemIndex, sourcedTrackProductsOsList, i, i, 1)) {
                            roSourcedTrackProduct item = realmListSourcedTrackProducts.get(i);
                            cacheItemIndex = cache.get(item);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                        }
                    } else {
                        sourcedTrackProductsOsList.J();
                        if (realmListSourcedTrackProducts != null) {
                            for (roSourcedTrackProduct item : realmListSourcedTrackProducts) {
                                Long cacheItemIndex = cache.get(item);
                                if (cacheItemIndex == null) {
                                    cacheItemIndex = com_galraro_data_realm_model_roSourcedTrackProductRealmProxy.insertOrUpdate(realm, item, cache);
                                }
                                sourcedTrackProductsOsList.k(cacheItemIndex);
                            }
                        }
                    }

                    // The index and progress values are stored as given. Nothing here checks the
                    // index against the list length.
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductIndexColKey, rowIndex, queue.realmGet$lastPlayedTrackProductIndex(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPlayedTrackProductProgressColKey, rowIndex, queue.realmGet$lastPlayedTrackProductProgress(), false);
                }
            } else if (clazz.equals(roVolume.class)) {
                // Inline bulk path for roVolume, keyed on hash. firstTrackIndex and lastTrackIndex
                // are stored as given, with no ordering check between them.
                OsObjectSchemaInfo schemaInfo = com_galraro_data_realm_model_roVolumeRealmProxy.expectedObjectSchemaInfo;
                Table table = realm.v.g(roVolume.class);
                long tableNativePtr = table.a;
                com_galraro_data_realm_model_roVolumeRealmProxy.roVolumeColumnInfo columnInfo = (com_galraro_data_realm_model_roVolumeRealmProxy.roVolumeColumnInfo) realm.v.d(roVolume.class);
                long pkColumnIndex = columnInfo.hashColKey;
                while (iterator.hasNext()) {
                    roVolume volume = (roVolume) iterator.next();
                    if (cache.containsKey(volume)) {
                        continue;
                    }
                    if (volume instanceof RealmObjectProxy && !RealmObject.isFrozen(volume)) {
                        RealmObjectProxy objectProxy = (RealmObjectProxy) volume;
                        if (objectProxy.realmGet$proxyState().f != null
                            && objectProxy.realmGet$proxyState().f.c.c.equals(realm.c.c)) {
                            cache.put(volume, objectProxy.realmGet$proxyState().d.getObjectKey());
                            continue;
                        }
                    }

                    volume.realmGet$hash();
                    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, volume.realmGet$hash());
                    if (rowIndex == -1L) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, volume.realmGet$hash());
                    }
                    cache.put(volume, rowIndex);

                    Table.nativeSetLong(tableNativePtr, columnInfo.firstTrackIndexColKey, rowIndex, volume.realmGet$firstTrackIndex(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastTrackIndexColKey, rowIndex, volume.realmGet$lastTrackIndex(), false);
                }
            } else {
                // The class set matches the first chain, so a class that reaches here was already
                // rejected there.
                throw RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        }
    }
}
