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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here dispatches on the same fixed list of model classes, compared in the same
 * alphabetical order. A model class added to this module needs a branch in each method, or calls
 * for it fail with the missing-class exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // None of the model classes of this module is embedded.
    @Override
    public final boolean isEmbedded(Class<? extends RealmModel> clazz) {
        // Matching uses Class.equals, so only the exact model class counts; a subclass of one of
        // these classes, or a null class, is not matched.
        if (clazz.equals(roAlarm.class)) {
            return false;
        } else if (clazz.equals(roAlbum.class)) {
            return false;
        } else if (clazz.equals(roArtist.class)) {
            return false;
        } else if (clazz.equals(roArtistInfo.class)) {
            return false;
        } else if (clazz.equals(roAudiobook.class)) {
            return false;
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return false;
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return false;
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return false;
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return false;
        } else if (clazz.equals(roEpisode.class)) {
            return false;
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return false;
        } else if (clazz.equals(roLabel.class)) {
            return false;
        } else if (clazz.equals(roLocalisedString.class)) {
            return false;
        } else if (clazz.equals(roPlay.class)) {
            return false;
        } else if (clazz.equals(roPlaybackState.class)) {
            return false;
        } else if (clazz.equals(roPlaylist.class)) {
            return false;
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return false;
        } else if (clazz.equals(roPluginMetadata.class)) {
            return false;
        } else if (clazz.equals(roPodcast.class)) {
            return false;
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return false;
        } else if (clazz.equals(roProduct.class)) {
            return false;
        } else if (clazz.equals(roProductHistory.class)) {
            return false;
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            return false;
        } else if (clazz.equals(roRelease.class)) {
            return false;
        } else if (clazz.equals(roSkip.class)) {
            return false;
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return false;
        } else if (clazz.equals(roStation.class)) {
            return false;
        } else if (clazz.equals(roTrack.class)) {
            return false;
        } else if (clazz.equals(roTrackProductHistory.class)) {
            return false;
        } else if (clazz.equals(roTrackQueue.class)) {
            return false;
        } else if (clazz.equals(roVolume.class)) {
            return false;
        } else {
            // Any class outside the list is an error rather than a default of false, so an
            // unregistered class is never treated as a valid non-embedded type.
            throw getMissingClassException(clazz);
        }
    }

    /**
     * Builds the proxy for one row of a managed Realm. The realm, row and column info are not
     * passed to the proxy constructors; they travel through the shared object context instead.
     */
    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz,
                                                      BaseRealm baseRealm,
                                                      Row row,
                                                      ColumnInfo columnInfo,
                                                      boolean acceptDefaultValue) {
        List<String> excludeFields = Collections.emptyList();
        // The context is fetched before the try block so that the finally block can always clear
        // it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before any proxy is constructed, so each new proxy can pick up
            // the realm and row it belongs to.
            objectContext.set(baseRealm, row, columnInfo, acceptDefaultValue);
            // This null check runs after the context is set but inside the try block, so a null
            // class still leaves the context cleared on exit.
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(roAlarm.class)) {
                // Each proxy subclasses its model class, so the cast back to E succeeds for the
                // matching branch.
                return clazz.cast(new com_galraro_data_realm_model_roAlarmRealmProxy());
            } else if (clazz.equals(roAlbum.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roAlbumRealmProxy());
            } else if (clazz.equals(roArtist.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roArtistRealmProxy());
            } else if (clazz.equals(roArtistInfo.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roArtistInfoRealmProxy());
            } else if (clazz.equals(roAudiobook.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roAudiobookRealmProxy());
            } else if (clazz.equals(roAudiobookAuthor.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roAudiobookAuthorRealmProxy());
            } else if (clazz.equals(roAudiobookChapter.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roAudiobookChapterRealmProxy());
            } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roAudiobookChapterReadHistoryRealmProxy());
            } else if (clazz.equals(roAudiobookReadHistory.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roAudiobookReadHistoryRealmProxy());
            } else if (clazz.equals(roEpisode.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roEpisodeRealmProxy());
            } else if (clazz.equals(roEpisodePlayedHistory.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roEpisodePlayedHistoryRealmProxy());
            } else if (clazz.equals(roLabel.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roLabelRealmProxy());
            } else if (clazz.equals(roLocalisedString.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roLocalisedStringRealmProxy());
            } else if (clazz.equals(roPlay.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPlayRealmProxy());
            } else if (clazz.equals(roPlaybackState.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPlaybackStateRealmProxy());
            } else if (clazz.equals(roPlaylist.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPlaylistRealmProxy());
            } else if (clazz.equals(roPlaylistTrack.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPlaylistTrackRealmProxy());
            } else if (clazz.equals(roPluginMetadata.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPluginMetadataRealmProxy());
            } else if (clazz.equals(roPodcast.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPodcastRealmProxy());
            } else if (clazz.equals(roPodcastHostInfo.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roPodcastHostInfoRealmProxy());
            } else if (clazz.equals(roProduct.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roProductRealmProxy());
            } else if (clazz.equals(roProductHistory.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roProductHistoryRealmProxy());
            } else if (clazz.equals(roProductPlaybackInfo.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roProductPlaybackInfoRealmProxy());
            } else if (clazz.equals(roRelease.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roReleaseRealmProxy());
            } else if (clazz.equals(roSkip.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roSkipRealmProxy());
            } else if (clazz.equals(roSourcedTrackProduct.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roSourcedTrackProductRealmProxy());
            } else if (clazz.equals(roStation.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roStationRealmProxy());
            } else if (clazz.equals(roTrack.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roTrackRealmProxy());
            } else if (clazz.equals(roTrackProductHistory.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roTrackProductHistoryRealmProxy());
            } else if (clazz.equals(roTrackQueue.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roTrackQueueRealmProxy());
            } else if (clazz.equals(roVolume.class)) {
                return clazz.cast(new com_galraro_data_realm_model_roVolumeRealmProxy());
            } else {
                // Throwing here also passes through the finally block, so a failed lookup never
                // leaves a stale row in the context.
                throw getMissingClassException(clazz);
            }
        } finally {
            // Clearing on every exit path keeps this row and realm from being picked up by the
            // next proxy built with the same context.
            objectContext.clear();
        }
    }

    /**
     * This value is constant for the whole module. It tells Realm that the model classes were
     * processed by its transformer.
     */
    @Override
    public final boolean transformerApplied() {
        // This is true for every class in this module, and the value does not depend on any
        // argument.
        return true;
    }

    // Only embedded objects can be updated here, and none of these model classes is embedded.
    @Override
    public final <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, HashMap<RealmModel,RealmObjectProxy> cache) {
        // managedObject must be a proxy instance; its superclass is then the model class. A plain
        // model instance resolves to its own superclass instead, which matches no branch and
        // throws the missing-class exception. A null managedObject fails here with a
        // NullPointerException.
        Class clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(roAlarm.class)) {
            // The class name is passed as a literal string and must match the fully qualified name
            // of the imported class. Renaming or moving a model class requires updating these
            // strings as well.
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAlarm");
        } else if (clazz.equals(roAlbum.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAlbum");
        } else if (clazz.equals(roArtist.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roArtist");
        } else if (clazz.equals(roArtistInfo.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roArtistInfo");
        } else if (clazz.equals(roAudiobook.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobook");
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookAuthor");
        } else if (clazz.equals(roAudiobookChapter.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookChapter");
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookChapterReadHistory");
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roAudiobookReadHistory");
        } else if (clazz.equals(roEpisode.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roEpisode");
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roEpisodePlayedHistory");
        } else if (clazz.equals(roLabel.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roLabel");
        } else if (clazz.equals(roLocalisedString.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roLocalisedString");
        } else if (clazz.equals(roPlay.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlay");
        } else if (clazz.equals(roPlaybackState.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlaybackState");
        } else if (clazz.equals(roPlaylist.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlaylist");
        } else if (clazz.equals(roPlaylistTrack.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPlaylistTrack");
        } else if (clazz.equals(roPluginMetadata.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPluginMetadata");
        } else if (clazz.equals(roPodcast.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPodcast");
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roPodcastHostInfo");
        } else if (clazz.equals(roProduct.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roProduct");
        } else if (clazz.equals(roProductHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roProductHistory");
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roProductPlaybackInfo");
        } else if (clazz.equals(roRelease.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roRelease");
        } else if (clazz.equals(roSkip.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roSkip");
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roSourcedTrackProduct");
        } else if (clazz.equals(roStation.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roStation");
        } else if (clazz.equals(roTrack.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roTrack");
        } else if (clazz.equals(roTrackProductHistory.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roTrackProductHistory");
        } else if (clazz.equals(roTrackQueue.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roTrackQueue");
        } else if (clazz.equals(roVolume.class)) {
            throw getNotEmbeddedClassException("com.galraro.data.realm.model.roVolume");
        } else {
            // This method never returns normally: every branch throws, so neither argument object
            // is ever changed.
            throw getMissingClassException(clazz);
        }

    }
}
