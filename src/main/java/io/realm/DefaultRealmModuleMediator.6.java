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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Maps a model object to the handler for its exact model class and returns that handler's long
     * result unchanged. The object must not be null, since getClass() is called on it before any
     * check. The realm and the cache map are passed through untouched, so every handler shares the
     * same cache for the duration of one call.
     */
    @Override
    @SuppressWarnings("cast")
    public final long l(Realm realm, RealmModel object, HashMap cache) {
        // This cast is correct because object is either
        // a generated proxy or the original model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
            ? object.getClass().getSuperclass()
            : object.getClass());

        // Matching uses equals on the resolved class, not instanceof, so a subclass of a model
        // that is not a RealmObjectProxy matches no branch and ends in the exception below.
        // Because each test is an exact match, the branches cannot overlap and their order does
        // not change the result. Each cast is valid only because the class test just above it
        // matched.
        if (clazz.equals(roVolume.class)) {
            return n1_2.f(realm, (roVolume) object, cache);
        } else if (clazz.equals(roTrackQueue.class)) {
            return j1_2.c(realm, (roTrackQueue) object, cache);
        } else if (clazz.equals(roTrackProductHistory.class)) {
            return h1_2.c(realm, (roTrackProductHistory) object, cache);
        } else if (clazz.equals(roTrack.class)) {
            return l1_2.f(realm, (roTrack) object, cache);
        } else if (clazz.equals(roStation.class)) {
            return e1_2.c(realm, (roStation) object, cache);
        } else if (clazz.equals(roSourcedTrackProduct.class)) {
            return c1_2.f(realm, (roSourcedTrackProduct) object, cache);
        } else if (clazz.equals(roSkip.class)) {
            return a1_2.c(realm, (roSkip) object, cache);
        } else if (clazz.equals(roRelease.class)) {
            return Y0_2.f(realm, (roRelease) object, cache);
        } else if (clazz.equals(roProductPlaybackInfo.class)) {
            return U0_2.c(realm, (roProductPlaybackInfo) object, cache);
        } else if (clazz.equals(roProductHistory.class)) {
            return S0_2.c(realm, (roProductHistory) object, cache);
        } else if (clazz.equals(roProduct.class)) {
            return W0_2.d(realm, (roProduct) object, cache);
        } else if (clazz.equals(roPodcastHostInfo.class)) {
            return O0_2.f(realm, (roPodcastHostInfo) object, cache);
        } else if (clazz.equals(roPodcast.class)) {
            return Q0_2.d(realm, (roPodcast) object, cache);
        } else if (clazz.equals(roPluginMetadata.class)) {
            return M0_2.f(realm, (roPluginMetadata) object, cache);
        } else if (clazz.equals(roPlaylistTrack.class)) {
            return K0_2.f(realm, (roPlaylistTrack) object, cache);
        } else if (clazz.equals(roPlaylist.class)) {
            return I0_2.d(realm, (roPlaylist) object, cache);
        } else if (clazz.equals(roPlaybackState.class)) {
            return G0_2.d(realm, (roPlaybackState) object, cache);
        } else if (clazz.equals(roPlay.class)) {
            return E0_2.c(realm, (roPlay) object, cache);
        } else if (clazz.equals(roLocalisedString.class)) {
            return C0_2.f(realm, (roLocalisedString) object, cache);
        } else if (clazz.equals(roLabel.class)) {
            return A0_2.f(realm, (roLabel) object, cache);
        } else if (clazz.equals(roEpisodePlayedHistory.class)) {
            return w0_2.d(realm, (roEpisodePlayedHistory) object, cache);
        } else if (clazz.equals(roEpisode.class)) {
            return y0_2.f(realm, (roEpisode) object, cache);
        } else if (clazz.equals(roAudiobookReadHistory.class)) {
            return s0_2.d(realm, (roAudiobookReadHistory) object, cache);
        } else if (clazz.equals(roAudiobookChapterReadHistory.class)) {
            return o0_2.d(realm, (roAudiobookChapterReadHistory) object, cache);
        } else if (clazz.equals(roAudiobookChapter.class)) {
            return q0_2.e(realm, (roAudiobookChapter) object, cache);
        } else if (clazz.equals(roAudiobookAuthor.class)) {
            return m0.f(realm, (roAudiobookAuthor) object, cache);
        } else if (clazz.equals(roAudiobook.class)) {
            return u0_2.e(realm, (roAudiobook) object, cache);
        } else if (clazz.equals(roArtistInfo.class)) {
            return i0_2.f(realm, (roArtistInfo) object, cache);
        } else if (clazz.equals(roArtist.class)) {
            return k0_2.e(realm, (roArtist) object, cache);
        } else if (clazz.equals(roAlbum.class)) {
            return g0_2.e(realm, (roAlbum) object, cache);
        } else if (clazz.equals(roAlarm.class)) {
            return e0_2.e(realm, (roAlarm) object, cache);
        } else {
            // A model class with no branch here always lands on this exception. Adding a model to
            // the module therefore needs its own branch in this chain.
            throw getMissingProxyClassException(clazz);
        }
    }
}
