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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.w_2;
import java.util.HashMap;
import java.util.Set;

/**
 * Mediator for the default Realm module, dispatching on the model class of each object. The part
 * here builds detached (standalone) copies of managed objects.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    public static final Set a;

    // Builds a standalone copy of a managed object, reusing copies already held in the cache map.
    @Override
    public final T_2 c(T_2 realmObject, HashMap map) {
        // Managed objects are instances of proxy subclasses, so the model class is the superclass
        // of the runtime class. The checks below compare with equals, so only an exact model class
        // matches. A subclass of a model class, or an object that is not a proxy, falls through to
        // the throw at the end.
        Class superclass = realmObject.getClass().getSuperclass();
        boolean equals = superclass.equals(roVolume.class);
        // This counter is shared by every branch but drives only the last list loop in each one.
        // Earlier loops use their own i1. That holds only because every branch returns, so i is
        // still 0 when its one loop starts. A second loop on i in the same branch would start at
        // the old count.
        int i = 0;
        if (equals) {
            // Top-level copies are always requested at depth 0. Types with their own helper pass
            // the same cache map on, so their children share entries with the rest of this call.
            return (T_2) superclass.cast(n1_2.d((roVolume) realmObject, 0, map));
        }
        if (superclass.equals(roTrackQueue.class)) {
            roTrackQueue queue = (roTrackQueue) realmObject;
            OsObjectSchemaInfo schemaInfo = j1_2.d;
            // The cache map is keyed by the managed source object. An object met twice during one
            // copy, including through a cycle, resolves to the same standalone instance.
            w_2 cacheData = (w_2) map.get(queue);
            roTrackQueue queue1;
            if (cacheData == null) {
                queue1 = new roTrackQueue();
                // The entry goes into the map before any field or child is copied. If the object
                // is reached again through its own children, the lookup returns this half-filled
                // copy instead of recursing without end.
                map.put(queue, new w_2(0, queue1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                // An entry holding 0 was already filled as deeply as this call needs, so it is
                // returned without touching its fields again.
                if (minDepth <= 0) {
                    queue1 = (roTrackQueue) cachedObject;
                    return (T_2) superclass.cast(queue1);
                }
                queue1 = (roTrackQueue) cachedObject;
                // An entry holding more than 0, say 1, reuses the same copy instance but refills
                // it here. The entry drops to 0, so later lookups in this map return it untouched.
                // Anything already holding that instance sees the fuller copy.
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) queue).realmGet$proxyState().f;
            queue1.realmSet$queueId(queue.realmGet$queueId());
            queue1.realmSet$queueType(queue.realmGet$queueType());
            // Each list is read with size() and get() and no null check, so the source must return
            // a list, not null. An empty source list gives an empty list on the copy, never null.
            RealmList sourcedTrackProducts = queue.realmGet$sourcedTrackProducts();
            RealmList sourcedTrackProductsCopy = new RealmList();
            queue1.realmSet$sourcedTrackProducts(sourcedTrackProductsCopy);
            int size = sourcedTrackProducts.size();
            for (; i < size; i++) {
                // List elements are copied one level down (depth 1) with the same map. If the same
                // element appears twice in the source list, the copy holds the same instance
                // twice.
                sourcedTrackProductsCopy.add(c1_2.d((roSourcedTrackProduct) sourcedTrackProducts.get(i), 1, map));
            }
            queue1.realmSet$lastPlayedTrackProductIndex(queue.realmGet$lastPlayedTrackProductIndex());
            queue1.realmSet$lastPlayedTrackProductProgress(queue.realmGet$lastPlayedTrackProductProgress());
            return (T_2) superclass.cast(queue1);
        }
        if (superclass.equals(roTrackProductHistory.class)) {
            roTrackProductHistory history = (roTrackProductHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = h1_2.c;
            w_2 cacheData = (w_2) map.get(history);
            roTrackProductHistory history1;
            if (cacheData == null) {
                history1 = new roTrackProductHistory();
                map.put(history, new w_2(0, history1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roTrackProductHistory) cachedObject;
                    return (T_2) superclass.cast(history1);
                }
                history1 = (roTrackProductHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().f;
            history1.realmSet$hash(history.realmGet$hash());
            history1.realmSet$trackProductId(history.realmGet$trackProductId());
            history1.realmSet$lastPlayedDate(history.realmGet$lastPlayedDate());
            history1.realmSet$isEpisode(history.realmGet$isEpisode());
            history1.realmSet$isAudiobookChapter(history.realmGet$isAudiobookChapter());
            return (T_2) superclass.cast(history1);
        }
        if (superclass.equals(roTrack.class)) {
            return (T_2) superclass.cast(l1_2.d((roTrack) realmObject, 0, map));
        }
        if (superclass.equals(roStation.class)) {
            // The source is held through the f1_2 type, so every getter called on it below must be
            // reachable from that type. The cast to RealmObjectProxy further down still depends on
            // the runtime proxy class.
            f1_2 stationSource = (roStation) realmObject;
            OsObjectSchemaInfo schemaInfo = e1_2.h;
            w_2 cacheData = (w_2) map.get(stationSource);
            roStation station;
            if (cacheData == null) {
                station = new roStation();
                map.put(stationSource, new w_2(0, station));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    station = (roStation) cachedObject;
                    return (T_2) superclass.cast(station);
                }
                station = (roStation) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) stationSource).realmGet$proxyState().f;
            station.realmSet$stationId(stationSource.realmGet$stationId());
            station.realmSet$stationType(stationSource.realmGet$stationType());
            RealmList names = stationSource.realmGet$name();
            RealmList namesCopy = new RealmList();
            station.realmSet$name(namesCopy);
            int size = names.size();
            // The four localised-string lists use a fresh i1 each time. Only the fifth list runs
            // on the shared counter i.
            for (int i1 = 0; i1 < size; i1++) {
                namesCopy.add(C0_2.d((roLocalisedString) names.get(i1), 1, map));
            }
            RealmList descriptions = stationSource.realmGet$description();
            RealmList descriptionsCopy = new RealmList();
            station.realmSet$description(descriptionsCopy);
            int size1 = descriptions.size();
            for (int i1 = 0; i1 < size1; i1++) {
                descriptionsCopy.add(C0_2.d((roLocalisedString) descriptions.get(i1), 1, map));
            }
            RealmList coverImages = stationSource.realmGet$coverImage();
            RealmList coverImagesCopy = new RealmList();
            station.realmSet$coverImage(coverImagesCopy);
            int size2 = coverImages.size();
            for (int i1 = 0; i1 < size2; i1++) {
                coverImagesCopy.add(C0_2.d((roLocalisedString) coverImages.get(i1), 1, map));
            }
            RealmList bannerImages = stationSource.realmGet$bannerImage();
            RealmList bannerImagesCopy = new RealmList();
            station.realmSet$bannerImage(bannerImagesCopy);
            int size3 = bannerImages.size();
            for (int i1 = 0; i1 < size3; i1++) {
                bannerImagesCopy.add(C0_2.d((roLocalisedString) bannerImages.get(i1), 1, map));
            }
            RealmList alternateImages = stationSource.realmGet$alternateImage();
            RealmList alternateImagesCopy = new RealmList();
            station.realmSet$alternateImage(alternateImagesCopy);
            int size4 = alternateImages.size();
            // This is the one loop in this branch that uses the shared counter, so it still starts
            // from 0.
            for (; i < size4; i++) {
                alternateImagesCopy.add(C0_2.d((roLocalisedString) alternateImages.get(i), 1, map));
            }
            station.realmSet$bannerUrl(stationSource.realmGet$bannerUrl());
            station.realmSet$isActive(stationSource.realmGet$isActive());
            station.realmSet$playUrl(stationSource.realmGet$playUrl());
            station.realmSet$contentTier(stationSource.realmGet$contentTier());
            return (T_2) superclass.cast(station);
        }
        if (superclass.equals(roSourcedTrackProduct.class)) {
            return (T_2) superclass.cast(c1_2.d((roSourcedTrackProduct) realmObject, 0, map));
        }
        if (superclass.equals(roSkip.class)) {
            roSkip skip = (roSkip) realmObject;
            OsObjectSchemaInfo schemaInfo = a1_2.c;
            w_2 cacheData = (w_2) map.get(skip);
            roSkip skip1;
            if (cacheData == null) {
                skip1 = new roSkip();
                map.put(skip, new w_2(0, skip1));
                // Unlike the other branches, roSkip copies its single field inside each cache
                // path. A fresh entry and an entry above 0 both refill timestamp.
                Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) skip).realmGet$proxyState().f;
                skip1.realmSet$timestamp(skip.realmGet$timestamp());
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                // At depth 0 the cached copy is returned as it is, without rereading timestamp,
                // which matches the early return used elsewhere.
                if (minDepth <= 0) {
                    skip1 = (roSkip) cachedObject;
                } else {
                    skip1 = (roSkip) cachedObject;
                    cacheData.a = 0;
                    Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) skip).realmGet$proxyState().f;
                    skip1.realmSet$timestamp(skip.realmGet$timestamp());
                }
            }
            return (T_2) superclass.cast(skip1);
        }
        if (superclass.equals(roRelease.class)) {
            return (T_2) superclass.cast(Y0_2.d((roRelease) realmObject, 0, map));
        }
        if (superclass.equals(roProductPlaybackInfo.class)) {
            roProductPlaybackInfo info = (roProductPlaybackInfo) realmObject;
            OsObjectSchemaInfo schemaInfo = U0_2.c;
            w_2 cacheData = (w_2) map.get(info);
            roProductPlaybackInfo info1;
            if (cacheData == null) {
                info1 = new roProductPlaybackInfo();
                map.put(info, new w_2(0, info1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    info1 = (roProductPlaybackInfo) cachedObject;
                    return (T_2) superclass.cast(info1);
                }
                info1 = (roProductPlaybackInfo) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) info).realmGet$proxyState().f;
            info1.realmSet$productId(info.realmGet$productId());
            info1.realmSet$productType(info.realmGet$productType());
            info1.realmSet$lastPlayedTrackProductId(info.realmGet$lastPlayedTrackProductId());
            info1.realmSet$lastPlayedTrackProductProgress(info.realmGet$lastPlayedTrackProductProgress());
            return (T_2) superclass.cast(info1);
        }
        if (superclass.equals(roProductHistory.class)) {
            roProductHistory history = (roProductHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = S0_2.c;
            w_2 cacheData = (w_2) map.get(history);
            roProductHistory history1;
            if (cacheData == null) {
                history1 = new roProductHistory();
                map.put(history, new w_2(0, history1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roProductHistory) cachedObject;
                    return (T_2) superclass.cast(history1);
                }
                history1 = (roProductHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().f;
            history1.realmSet$hash(history.realmGet$hash());
            history1.realmSet$productId(history.realmGet$productId());
            history1.realmSet$productType(history.realmGet$productType());
            history1.realmSet$lastPlayedDate(history.realmGet$lastPlayedDate());
            return (T_2) superclass.cast(history1);
        }
        if (superclass.equals(roProduct.class)) {
            roProduct product = (roProduct) realmObject;
            OsObjectSchemaInfo schemaInfo = W0_2.d;
            w_2 cacheData = (w_2) map.get(product);
            roProduct product1;
            if (cacheData == null) {
                product1 = new roProduct();
                map.put(product, new w_2(0, product1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    product1 = (roProduct) cachedObject;
                    return (T_2) superclass.cast(product1);
                }
                product1 = (roProduct) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) product).realmGet$proxyState().f;
            product1.realmSet$hash(product.realmGet$hash());
            product1.realmSet$productId(product.realmGet$productId());
            product1.realmSet$productType(product.realmGet$productType());
            product1.realmSet$lastPlayedDate(product.realmGet$lastPlayedDate());
            product1.realmSet$lastSyncDate(product.realmGet$lastSyncDate());
            product1.realmSet$addedDate(product.realmGet$addedDate());
            // trackProductIds holds plain values, not model objects. They are added as they are
            // into a fresh list, with no cache lookup and no depth.
            product1.realmSet$trackProductIds(new RealmList());
            product1.realmGet$trackProductIds().addAll(product.realmGet$trackProductIds());
            product1.realmSet$isFullyDownloaded(product.realmGet$isFullyDownloaded());
            return (T_2) superclass.cast(product1);
        }
        if (superclass.equals(roPodcastHostInfo.class)) {
            return (T_2) superclass.cast(O0_2.d((roPodcastHostInfo) realmObject, 0, map));
        }
        if (superclass.equals(roPodcast.class)) {
            roPodcast podcast = (roPodcast) realmObject;
            OsObjectSchemaInfo schemaInfo = Q0_2.e;
            w_2 cacheData = (w_2) map.get(podcast);
            roPodcast podcast1;
            if (cacheData == null) {
                podcast1 = new roPodcast();
                map.put(podcast, new w_2(0, podcast1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    podcast1 = (roPodcast) cachedObject;
                    return (T_2) superclass.cast(podcast1);
                }
                podcast1 = (roPodcast) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) podcast).realmGet$proxyState().f;
            podcast1.realmSet$podcastId(podcast.realmGet$podcastId());
            podcast1.realmSet$title(podcast.realmGet$title());
            podcast1.realmSet$description(podcast.realmGet$description());
            podcast1.realmSet$language(podcast.realmGet$language());
            podcast1.realmSet$image(podcast.realmGet$image());
            podcast1.realmSet$isExplicit(podcast.realmGet$isExplicit());
            podcast1.realmSet$priority(podcast.realmGet$priority());
            podcast1.realmSet$seriesCount(podcast.realmGet$seriesCount());
            podcast1.realmSet$episodeCount(podcast.realmGet$episodeCount());
            podcast1.realmSet$duration(podcast.realmGet$duration());
            // Hosts are copied with the same depth-1 call used for top-level roPodcastHostInfo
            // copies at depth 0.
            RealmList hosts = podcast.realmGet$hosts();
            RealmList hostsCopy = new RealmList();
            podcast1.realmSet$hosts(hostsCopy);
            int size = hosts.size();
            for (int i1 = 0; i1 < size; i1++) {
                hostsCopy.add(O0_2.d((roPodcastHostInfo) hosts.get(i1), 1, map));
            }
            RealmList episodes = podcast.realmGet$episodes();
            RealmList episodesCopy = new RealmList();
            podcast1.realmSet$episodes(episodesCopy);
            int size1 = episodes.size();
            // The episode loop runs last in this branch, so it is the one that takes the shared
            // counter.
            for (; i < size1; i++) {
                episodesCopy.add(y0_2.d((roEpisode) episodes.get(i), 1, map));
            }
            return (T_2) superclass.cast(podcast1);
        }
        if (superclass.equals(roPluginMetadata.class)) {
            return (T_2) superclass.cast(M0_2.d((roPluginMetadata) realmObject, 0, map));
        }
        if (superclass.equals(roPlaylistTrack.class)) {
            return (T_2) superclass.cast(K0_2.d((roPlaylistTrack) realmObject, 0, map));
        }
        if (superclass.equals(roPlaylist.class)) {
            roPlaylist playlist = (roPlaylist) realmObject;
            OsObjectSchemaInfo schemaInfo = I0_2.g;
            w_2 cacheData = (w_2) map.get(playlist);
            roPlaylist playlist1;
            if (cacheData == null) {
                playlist1 = new roPlaylist();
                map.put(playlist, new w_2(0, playlist1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    playlist1 = (roPlaylist) cachedObject;
                    return (T_2) superclass.cast(playlist1);
                }
                playlist1 = (roPlaylist) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) playlist).realmGet$proxyState().f;
            playlist1.realmSet$playlistId(playlist.realmGet$playlistId());
            RealmList names = playlist.realmGet$name();
            RealmList namesCopy = new RealmList();
            playlist1.realmSet$name(namesCopy);
            int size = names.size();
            for (int i1 = 0; i1 < size; i1++) {
                namesCopy.add(C0_2.d((roLocalisedString) names.get(i1), 1, map));
            }
            RealmList descriptions = playlist.realmGet$description();
            RealmList descriptionsCopy = new RealmList();
            playlist1.realmSet$description(descriptionsCopy);
            int size1 = descriptions.size();
            for (int i1 = 0; i1 < size1; i1++) {
                descriptionsCopy.add(C0_2.d((roLocalisedString) descriptions.get(i1), 1, map));
            }
            playlist1.realmSet$creatorId(playlist.realmGet$creatorId());
            playlist1.realmSet$creatorName(playlist.realmGet$creatorName());
            playlist1.realmSet$creatorImage(playlist.realmGet$creatorImage());
            playlist1.realmSet$trackCount(playlist.realmGet$trackCount());
            playlist1.realmSet$publicTrackCount(playlist.realmGet$publicTrackCount());
            playlist1.realmSet$duration(playlist.realmGet$duration());
            playlist1.realmSet$createDate(playlist.realmGet$createDate());
            playlist1.realmSet$updateDate(playlist.realmGet$updateDate());
            RealmList trackIds = playlist.realmGet$trackIds();
            RealmList trackIdsCopy = new RealmList();
            playlist1.realmSet$trackIds(trackIdsCopy);
            int size2 = trackIds.size();
            for (int i1 = 0; i1 < size2; i1++) {
                // trackIds holds roPlaylistTrack objects despite its name, so each element goes
                // through the playlist-track copy with the cache map. Plain values are not added
                // directly here.
                trackIdsCopy.add(K0_2.d((roPlaylistTrack) trackIds.get(i1), 1, map));
            }
            RealmList coverImages = playlist.realmGet$coverImage();
            RealmList coverImagesCopy = new RealmList();
            playlist1.realmSet$coverImage(coverImagesCopy);
            int size3 = coverImages.size();
            // Cover images are the last list in this branch and use the shared counter.
            for (; i < size3; i++) {
                coverImagesCopy.add(C0_2.d((roLocalisedString) coverImages.get(i), 1, map));
            }
            playlist1.realmSet$isVideo(playlist.realmGet$isVideo());
            playlist1.realmSet$isPublic(playlist.realmGet$isPublic());
            playlist1.realmSet$isDynamic(playlist.realmGet$isDynamic());
            playlist1.realmSet$contentTier(playlist.realmGet$contentTier());
            return (T_2) superclass.cast(playlist1);
        }
        if (superclass.equals(roPlaybackState.class)) {
            roPlaybackState state = (roPlaybackState) realmObject;
            OsObjectSchemaInfo schemaInfo = G0_2.c;
            w_2 cacheData = (w_2) map.get(state);
            roPlaybackState state1;
            if (cacheData == null) {
                state1 = new roPlaybackState();
                map.put(state, new w_2(0, state1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    state1 = (roPlaybackState) cachedObject;
                    return (T_2) superclass.cast(state1);
                }
                state1 = (roPlaybackState) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) state).realmGet$proxyState().f;
            state1.realmSet$trackId(state.realmGet$trackId());
            state1.realmSet$state(state.realmGet$state());
            state1.realmSet$fileSource(state.realmGet$fileSource());
            state1.realmSet$elapsedSeconds(state.realmGet$elapsedSeconds());
            state1.realmSet$source(state.realmGet$source());
            state1.realmSet$sourceId(state.realmGet$sourceId());
            state1.realmSet$timestamp(state.realmGet$timestamp());
            state1.realmSet$guid(state.realmGet$guid());
            state1.realmSet$audioQuality(state.realmGet$audioQuality());
            state1.realmSet$playerType(state.realmGet$playerType());
            return (T_2) superclass.cast(state1);
        }
        if (superclass.equals(roPlay.class)) {
            roPlay play = (roPlay) realmObject;
            OsObjectSchemaInfo schemaInfo = E0_2.c;
            w_2 cacheData = (w_2) map.get(play);
            roPlay play1;
            if (cacheData == null) {
                play1 = new roPlay();
                map.put(play, new w_2(0, play1));
                // roPlay repeats the roSkip layout: the timestamp is copied on a fresh entry or an
                // entry above 0, and skipped for an entry at 0.
                Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) play).realmGet$proxyState().f;
                play1.realmSet$timestamp(play.realmGet$timestamp());
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    play1 = (roPlay) cachedObject;
                } else {
                    play1 = (roPlay) cachedObject;
                    cacheData.a = 0;
                    Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) play).realmGet$proxyState().f;
                    play1.realmSet$timestamp(play.realmGet$timestamp());
                }
            }
            return (T_2) superclass.cast(play1);
        }
        if (superclass.equals(roLocalisedString.class)) {
            return (T_2) superclass.cast(C0_2.d((roLocalisedString) realmObject, 0, map));
        }
        if (superclass.equals(roLabel.class)) {
            return (T_2) superclass.cast(A0_2.d((roLabel) realmObject, 0, map));
        }
        if (superclass.equals(roEpisodePlayedHistory.class)) {
            roEpisodePlayedHistory history = (roEpisodePlayedHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = w0_2.c;
            w_2 cacheData = (w_2) map.get(history);
            roEpisodePlayedHistory history1;
            if (cacheData == null) {
                history1 = new roEpisodePlayedHistory();
                map.put(history, new w_2(0, history1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roEpisodePlayedHistory) cachedObject;
                    return (T_2) superclass.cast(history1);
                }
                history1 = (roEpisodePlayedHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().f;
            history1.realmSet$episodeId(history.realmGet$episodeId());
            history1.realmSet$elapsedTime(history.realmGet$elapsedTime());
            history1.realmSet$isFinished(history.realmGet$isFinished());
            return (T_2) superclass.cast(history1);
        }
        if (superclass.equals(roEpisode.class)) {
            return (T_2) superclass.cast(y0_2.d((roEpisode) realmObject, 0, map));
        }
        if (superclass.equals(roAudiobookReadHistory.class)) {
            roAudiobookReadHistory history = (roAudiobookReadHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = s0_2.c;
            w_2 cacheData = (w_2) map.get(history);
            roAudiobookReadHistory history1;
            if (cacheData == null) {
                history1 = new roAudiobookReadHistory();
                map.put(history, new w_2(0, history1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roAudiobookReadHistory) cachedObject;
                    return (T_2) superclass.cast(history1);
                }
                history1 = (roAudiobookReadHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().f;
            history1.realmSet$audiobookId(history.realmGet$audiobookId());
            history1.realmSet$totalElapsedTime(history.realmGet$totalElapsedTime());
            history1.realmSet$totalTime(history.realmGet$totalTime());
            history1.realmSet$isFinished(history.realmGet$isFinished());
            return (T_2) superclass.cast(history1);
        }
        if (superclass.equals(roAudiobookChapterReadHistory.class)) {
            roAudiobookChapterReadHistory history = (roAudiobookChapterReadHistory) realmObject;
            OsObjectSchemaInfo schemaInfo = o0_2.c;
            w_2 cacheData = (w_2) map.get(history);
            roAudiobookChapterReadHistory history1;
            if (cacheData == null) {
                history1 = new roAudiobookChapterReadHistory();
                map.put(history, new w_2(0, history1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    history1 = (roAudiobookChapterReadHistory) cachedObject;
                    return (T_2) superclass.cast(history1);
                }
                history1 = (roAudiobookChapterReadHistory) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) history).realmGet$proxyState().f;
            history1.realmSet$audiobookChapterId(history.realmGet$audiobookChapterId());
            history1.realmSet$audiobookId(history.realmGet$audiobookId());
            history1.realmSet$elapsedTime(history.realmGet$elapsedTime());
            history1.realmSet$duration(history.realmGet$duration());
            history1.realmSet$isPlayed(history.realmGet$isPlayed());
            return (T_2) superclass.cast(history1);
        }
        if (superclass.equals(roAudiobookChapter.class)) {
            roAudiobookChapter chapter = (roAudiobookChapter) realmObject;
            OsObjectSchemaInfo schemaInfo = q0_2.d;
            w_2 cacheData = (w_2) map.get(chapter);
            roAudiobookChapter chapter1;
            if (cacheData == null) {
                chapter1 = new roAudiobookChapter();
                map.put(chapter, new w_2(0, chapter1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    chapter1 = (roAudiobookChapter) cachedObject;
                    return (T_2) superclass.cast(chapter1);
                }
                chapter1 = (roAudiobookChapter) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) chapter).realmGet$proxyState().f;
            chapter1.realmSet$audiobookChapterId(chapter.realmGet$audiobookChapterId());
            chapter1.realmSet$audiobookId(chapter.realmGet$audiobookId());
            chapter1.realmSet$name(chapter.realmGet$name());
            chapter1.realmSet$description(chapter.realmGet$description());
            chapter1.realmSet$ownerId(chapter.realmGet$ownerId());
            chapter1.realmSet$isrc(chapter.realmGet$isrc());
            chapter1.realmSet$chapterNumber(chapter.realmGet$chapterNumber());
            chapter1.realmSet$duration(chapter.realmGet$duration());
            chapter1.realmSet$releaseDate(chapter.realmGet$releaseDate());
            chapter1.realmSet$isExplicit(chapter.realmGet$isExplicit());
            chapter1.realmSet$image(chapter.realmGet$image());
            RealmList authors = chapter.realmGet$authors();
            RealmList authorsCopy = new RealmList();
            chapter1.realmSet$authors(authorsCopy);
            int size = authors.size();
            // Authors are copied one level down with the same call used for top-level
            // roAudiobookAuthor copies at depth 0.
            for (; i < size; i++) {
                authorsCopy.add(m0.d((roAudiobookAuthor) authors.get(i), 1, map));
            }
            chapter1.realmSet$allowStream(chapter.realmGet$allowStream());
            return (T_2) superclass.cast(chapter1);
        }
        if (superclass.equals(roAudiobookAuthor.class)) {
            return (T_2) superclass.cast(m0.d((roAudiobookAuthor) realmObject, 0, map));
        }
        if (superclass.equals(roAudiobook.class)) {
            roAudiobook audiobook = (roAudiobook) realmObject;
            OsObjectSchemaInfo schemaInfo = u0_2.d;
            w_2 cacheData = (w_2) map.get(audiobook);
            roAudiobook audiobook1;
            if (cacheData == null) {
                audiobook1 = new roAudiobook();
                map.put(audiobook, new w_2(0, audiobook1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    audiobook1 = (roAudiobook) cachedObject;
                    return (T_2) superclass.cast(audiobook1);
                }
                audiobook1 = (roAudiobook) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) audiobook).realmGet$proxyState().f;
            audiobook1.realmSet$audiobookId(audiobook.realmGet$audiobookId());
            audiobook1.realmSet$title(audiobook.realmGet$title());
            audiobook1.realmSet$description(audiobook.realmGet$description());
            audiobook1.realmSet$ownerId(audiobook.realmGet$ownerId());
            audiobook1.realmSet$upc(audiobook.realmGet$upc());
            audiobook1.realmSet$totalChapters(audiobook.realmGet$totalChapters());
            audiobook1.realmSet$contentLanguage(audiobook.realmGet$contentLanguage());
            audiobook1.realmSet$releaseDate(audiobook.realmGet$releaseDate());
            audiobook1.realmSet$isExplicit(audiobook.realmGet$isExplicit());
            audiobook1.realmSet$image(audiobook.realmGet$image());
            audiobook1.realmSet$duration(audiobook.realmGet$duration());
            RealmList authors = audiobook.realmGet$authors();
            RealmList authorsCopy = new RealmList();
            audiobook1.realmSet$authors(authorsCopy);
            int size = authors.size();
            // If an author also appears under a chapter copied in the same map, that author
            // resolves to one shared copy.
            for (; i < size; i++) {
                authorsCopy.add(m0.d((roAudiobookAuthor) authors.get(i), 1, map));
            }
            return (T_2) superclass.cast(audiobook1);
        }
        if (superclass.equals(roArtistInfo.class)) {
            return (T_2) superclass.cast(i0_2.d((roArtistInfo) realmObject, 0, map));
        }
        if (superclass.equals(roArtist.class)) {
            roArtist artist = (roArtist) realmObject;
            OsObjectSchemaInfo schemaInfo = k0_2.d;
            w_2 cacheData = (w_2) map.get(artist);
            roArtist artist1;
            if (cacheData == null) {
                artist1 = new roArtist();
                map.put(artist, new w_2(0, artist1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    artist1 = (roArtist) cachedObject;
                    return (T_2) superclass.cast(artist1);
                }
                artist1 = (roArtist) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) artist).realmGet$proxyState().f;
            artist1.realmSet$artistId(artist.realmGet$artistId());
            artist1.realmSet$name(artist.realmGet$name());
            artist1.realmSet$image(artist.realmGet$image());
            // Translations are the only list in this branch, so they use the shared counter
            // directly.
            RealmList translations = artist.realmGet$translations();
            RealmList translationsCopy = new RealmList();
            artist1.realmSet$translations(translationsCopy);
            int size = translations.size();
            for (; i < size; i++) {
                translationsCopy.add(C0_2.d((roLocalisedString) translations.get(i), 1, map));
            }
            return (T_2) superclass.cast(artist1);
        }
        if (superclass.equals(roAlbum.class)) {
            roAlbum album = (roAlbum) realmObject;
            OsObjectSchemaInfo schemaInfo = g0_2.g;
            w_2 cacheData = (w_2) map.get(album);
            roAlbum album1;
            if (cacheData == null) {
                album1 = new roAlbum();
                map.put(album, new w_2(0, album1));
            } else {
                int minDepth = cacheData.a;
                V_2 cachedObject = cacheData.b;
                if (minDepth <= 0) {
                    album1 = (roAlbum) cachedObject;
                    return (T_2) superclass.cast(album1);
                }
                album1 = (roAlbum) cachedObject;
                cacheData.a = 0;
            }
            Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) album).realmGet$proxyState().f;
            album1.realmSet$albumId(album.realmGet$albumId());
            album1.realmSet$name(album.realmGet$name());
            RealmList artists = album.realmGet$artists();
            RealmList artistsCopy = new RealmList();
            album1.realmSet$artists(artistsCopy);
            int size = artists.size();
            // Artists and artist translations both hold roArtistInfo objects. Both go through the
            // same copy call and map, so an artist listed in both ends up as one instance.
            for (int i1 = 0; i1 < size; i1++) {
                artistsCopy.add(i0_2.d((roArtistInfo) artists.get(i1), 1, map));
            }
            RealmList artistTranslations = album.realmGet$artistTranslations();
            RealmList artistTranslationsCopy = new RealmList();
            album1.realmSet$artistTranslations(artistTranslationsCopy);
            int size1 = artistTranslations.size();
            for (int i1 = 0; i1 < size1; i1++) {
                artistTranslationsCopy.add(i0_2.d((roArtistInfo) artistTranslations.get(i1), 1, map));
            }
            // The single linked release is copied one level down, through the same call used for
            // top-level roRelease copies at depth 0.
            album1.realmSet$primaryRelease(Y0_2.d(album.realmGet$primaryRelease(), 1, map));
            // releaseIds holds plain values and gets a fresh list filled with addAll, with no
            // cache lookup.
            album1.realmSet$releaseIds(new RealmList());
            album1.realmGet$releaseIds().addAll(album.realmGet$releaseIds());
            RealmList translations = album.realmGet$translations();
            RealmList translationsCopy = new RealmList();
            album1.realmSet$translations(translationsCopy);
            int size2 = translations.size();
            // Translations come last in this branch and take the shared counter.
            for (; i < size2; i++) {
                translationsCopy.add(C0_2.d((roLocalisedString) translations.get(i), 1, map));
            }
            return (T_2) superclass.cast(album1);
        }
        // Any model class not matched above ends here with the library's missing-proxy exception,
        // so a new model needs its own branch before this check.
        if (!superclass.equals(roAlarm.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(superclass);
        }
        // roAlarm is handled without an enclosing if, because every other class has either
        // returned or thrown by now.
        roAlarm alarm = (roAlarm) realmObject;
        OsObjectSchemaInfo schemaInfo = e0_2.c;
        w_2 cacheData = (w_2) map.get(alarm);
        roAlarm alarm1;
        // Same order as the other branches: register the copy in the map first, then fill it in.
        if (cacheData == null) {
            alarm1 = new roAlarm();
            map.put(alarm, new w_2(0, alarm1));
        } else {
            int minDepth = cacheData.a;
            V_2 cachedObject = cacheData.b;
            // A cached copy at depth 0 is returned as it is. Above 0 it is refilled below and its
            // entry set to 0.
            if (minDepth <= 0) {
                alarm1 = (roAlarm) cachedObject;
                return (T_2) superclass.cast(alarm1);
            }
            alarm1 = (roAlarm) cachedObject;
            cacheData.a = 0;
        }
        Realm realm = (Realm) (BaseRealm) ((RealmObjectProxy) alarm).realmGet$proxyState().f;
        alarm1.realmSet$alarmId(alarm.realmGet$alarmId());
        alarm1.realmSet$ringTime(alarm.realmGet$ringTime());
        alarm1.realmSet$ringToneName(alarm.realmGet$ringToneName());
        alarm1.realmSet$ringToneUrl(alarm.realmGet$ringToneUrl());
        alarm1.realmSet$sampleFile(alarm.realmGet$sampleFile());
        alarm1.realmSet$isSwitchedOn(alarm.realmGet$isSwitchedOn());
        // Class.cast checks the runtime type, so a copy of the wrong class throws
        // ClassCastException here rather than reaching the caller with the wrong type.
        return (T_2) superclass.cast(alarm1);
    }

}
