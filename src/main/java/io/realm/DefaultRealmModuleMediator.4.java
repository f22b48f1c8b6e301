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
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Set;

/**
 * Links the 31 model classes to their schema names, schema info and primary-key status. Adding,
 * renaming or removing a model means changing getClazzImpl, getExpectedObjectSchemaInfoMap,
 * getSimpleClassNameImpl and hasPrimaryKeyImpl together, plus MODEL_CLASSES, or lookups in one
 * direction will fail while the other still works.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * getModelClasses returns this same instance on every call, so every caller shares it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    @Override
    public final Class<? extends RealmModel> getClazzImpl(String className) {
        // Null and empty names both throw NullPointerException rather than an argument error, so
        // callers catching by type see the same exception for either.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        // Matching is exact and case-sensitive, so "RoVolume" reaches the RealmException below.
        // Because equals is used, the order of the branches does not matter even where one name is
        // a prefix of another, such as "roTrack" and "roTrackQueue".
        if (className.equals("roVolume")) {
            return roVolume.class;
        } else if (className.equals("roTrackQueue")) {
            return roTrackQueue.class;
        } else if (className.equals("roTrackProductHistory")) {
            return roTrackProductHistory.class;
        } else if (className.equals("roTrack")) {
            return roTrack.class;
        } else if (className.equals("roStation")) {
            return roStation.class;
        } else if (className.equals("roSourcedTrackProduct")) {
            return roSourcedTrackProduct.class;
        } else if (className.equals("roSkip")) {
            return roSkip.class;
        } else if (className.equals("roRelease")) {
            return roRelease.class;
        } else if (className.equals("roProductPlaybackInfo")) {
            return roProductPlaybackInfo.class;
        } else if (className.equals("roProductHistory")) {
            return roProductHistory.class;
        } else if (className.equals("roProduct")) {
            return roProduct.class;
        } else if (className.equals("roPodcastHostInfo")) {
            return roPodcastHostInfo.class;
        } else if (className.equals("roPodcast")) {
            return roPodcast.class;
        } else if (className.equals("roPluginMetadata")) {
            return roPluginMetadata.class;
        } else if (className.equals("roPlaylistTrack")) {
            return roPlaylistTrack.class;
        } else if (className.equals("roPlaylist")) {
            return roPlaylist.class;
        } else if (className.equals("roPlaybackState")) {
            return roPlaybackState.class;
        } else if (className.equals("roPlay")) {
            return roPlay.class;
        } else if (className.equals("roLocalisedString")) {
            return roLocalisedString.class;
        } else if (className.equals("roLabel")) {
            return roLabel.class;
        } else if (className.equals("roEpisodePlayedHistory")) {
            return roEpisodePlayedHistory.class;
        } else if (className.equals("roEpisode")) {
            return roEpisode.class;
        } else if (className.equals("roAudiobookReadHistory")) {
            return roAudiobookReadHistory.class;
        } else if (className.equals("roAudiobookChapterReadHistory")) {
            return roAudiobookChapterReadHistory.class;
        } else if (className.equals("roAudiobookChapter")) {
            return roAudiobookChapter.class;
        } else if (className.equals("roAudiobookAuthor")) {
            return roAudiobookAuthor.class;
        } else if (className.equals("roAudiobook")) {
            return roAudiobook.class;
        } else if (className.equals("roArtistInfo")) {
            return roArtistInfo.class;
        } else if (className.equals("roArtist")) {
            return roArtist.class;
        } else if (className.equals("roAlbum")) {
            return roAlbum.class;
        } else if (className.equals("roAlarm")) {
            return roAlarm.class;
        } else {
            // The rejected name is quoted in the message to show stray whitespace or a wrong case.
            throw new RealmException("'" + className + "' is not part of the schema for this Realm.");
        }
    }

    @Override
    public final HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 31 is rounded up to 32 buckets, and with the default 0.75 load factor
        // the resize threshold is 24. The 25th put therefore triggers one rehash, so 31 is not a
        // no-resize size here.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(31);
        // The proxy class names follow no single pattern (RoVolumeRealmProxy,
        // roTrackQueueRealmProxy, TrackProductHistoryRealmProxy), so each proxy has to be written
        // out by hand and cannot be derived from the model name.
        infoMap.put(roVolume.class, RoVolumeRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roTrackQueue.class, roTrackQueueRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roTrackProductHistory.class, TrackProductHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roTrack.class, RoTrackRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roStation.class, RoStationRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roSourcedTrackProduct.class, SourcedTrackProductRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roSkip.class, SkipRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roRelease.class, RoReleaseRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roProductPlaybackInfo.class, ProductPlaybackInfoRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roProductHistory.class, ProductHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roProduct.class, RoProductRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPodcastHostInfo.class, PodcastHostInfoRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPodcast.class, RoPodcastRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPluginMetadata.class, RoPluginMetadataRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPlaylistTrack.class, PlaylistTrackRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPlaylist.class, PlaylistRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPlaybackState.class, RoPlaybackStateRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roPlay.class, PlayRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roLocalisedString.class, LocalisedStringRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roLabel.class, LabelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roEpisodePlayedHistory.class, EpisodePlayedHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roEpisode.class, RoEpisodeRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAudiobookReadHistory.class, RoAudiobookReadHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAudiobookChapterReadHistory.class, RoAudiobookChapterReadHistoryRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAudiobookChapter.class, AudiobookChapterRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAudiobookAuthor.class, RoAudiobookAuthorRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAudiobook.class, RoAudiobookRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roArtistInfo.class, ArtistInfoRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roArtist.class, ArtistRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAlbum.class, roAlbumRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(roAlarm.class, RoAlarmRealmProxy.expectedObjectSchemaInfo);
        // A new map is built on every call, so a caller can change the returned map without
        // affecting other callers.
        return infoMap;
    }

    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // This uses equals, not isAssignableFrom, so only the exact model class matches. A
        // subclass of a model falls through to getMissingProxyClassException. A null clazz throws
        // NullPointerException here before any branch is chosen.
        if (clazz.equals(roVolume.class)) {
            // Each returned string must equal the name accepted by getClazzImpl, so that
            // name-to-class and class-to-name lookups round-trip.
            return "roVolume";
        } else if (clazz.equals(roTrackQueue.class)) {
            return "roTrackQueue";
        } else if (clazz.equals(roTrackProductHistory.class)) {
            return "roTrackProductHistory";
        } else if (clazz.equals(roTrack.class)) {
            return "roTrack";
        } else if (clazz.equals(roStation.class)) {
            return "roStation";
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return "roSourcedTrackProduct";
        } else if (clazz.equals(roSkip.class)) {
            return "roSkip";
        } else if (clazz.equals(roRelease.class)) {
            return "roRelease";
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            return "roProductPlaybackInfo";
        } else if (clazz.equals(roProductHistory.class)) {
            return "roProductHistory";
        } else if (clazz.equals(roProduct.class)) {
            return "roProduct";
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return "roPodcastHostInfo";
        } else if (clazz.equals(roPodcast.class)) {
            return "roPodcast";
        } else if (clazz.equals(roPluginMetadata.class)) {
            return "roPluginMetadata";
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return "roPlaylistTrack";
        } else if (clazz.equals(roPlaylist.class)) {
            return "roPlaylist";
        } else if (clazz.equals(roPlaybackState.class)) {
            return "roPlaybackState";
        } else if (clazz.equals(roPlay.class)) {
            return "roPlay";
        } else if (clazz.equals(roLocalisedString.class)) {
            return "roLocalisedString";
        } else if (clazz.equals(roLabel.class)) {
            return "roLabel";
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return "roEpisodePlayedHistory";
        } else if (clazz.equals(roEpisode.class)) {
            return "roEpisode";
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return "roAudiobookReadHistory";
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return "roAudiobookChapterReadHistory";
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return "roAudiobookChapter";
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return "roAudiobookAuthor";
        } else if (clazz.equals(roAudiobook.class)) {
            return "roAudiobook";
        } else if (clazz.equals(roArtistInfo.class)) {
            return "roArtistInfo";
        } else if (clazz.equals(roArtist.class)) {
            return "roArtist";
        } else if (clazz.equals(roAlbum.class)) {
            return "roAlbum";
        } else if (clazz.equals(roAlarm.class)) {
            return "roAlarm";
        } else {
            // Classes outside this module end here, so an unknown class throws and never yields a
            // made-up name.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Model classes without a primary key (roSkip, roPluginMetadata, roPlaybackState, roPlay) are not listed.
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Unlike the name lookups, this uses isAssignableFrom, so a subclass of a listed model
        // also reports a primary key. An unlisted class returns false instead of throwing. The 27
        // classes checked here plus the four excluded above make up all 31 models. A null clazz
        // throws NullPointerException from isAssignableFrom.
        return roVolume.class.isAssignableFrom(clazz)
                || roTrackQueue.class.isAssignableFrom(clazz)
                || roTrackProductHistory.class.isAssignableFrom(clazz)
                || roTrack.class.isAssignableFrom(clazz)
                || roStation.class.isAssignableFrom(clazz)
                || roSourcedTrackProduct.class.isAssignableFrom(clazz)
                || roRelease.class.isAssignableFrom(clazz)
                || roProductPlaybackInfo.class.isAssignableFrom(clazz)
                || roProductHistory.class.isAssignableFrom(clazz)
                || roProduct.class.isAssignableFrom(clazz)
                || roPodcastHostInfo.class.isAssignableFrom(clazz)
                || roPodcast.class.isAssignableFrom(clazz)
                || roPlaylistTrack.class.isAssignableFrom(clazz)
                || roPlaylist.class.isAssignableFrom(clazz)
                || roLocalisedString.class.isAssignableFrom(clazz)
                || roLabel.class.isAssignableFrom(clazz)
                || roEpisodePlayedHistory.class.isAssignableFrom(clazz)
                || roEpisode.class.isAssignableFrom(clazz)
                || roAudiobookReadHistory.class.isAssignableFrom(clazz)
                || roAudiobookChapterReadHistory.class.isAssignableFrom(clazz)
                || roAudiobookChapter.class.isAssignableFrom(clazz)
                || roAudiobookAuthor.class.isAssignableFrom(clazz)
                || roAudiobook.class.isAssignableFrom(clazz)
                || roArtistInfo.class.isAssignableFrom(clazz)
                || roArtist.class.isAssignableFrom(clazz)
                || roAlbum.class.isAssignableFrom(clazz)
                || roAlarm.class.isAssignableFrom(clazz);
    }
}
