package com.galraro.data.track

import io.reactivex.rxjava3.core.Single

import android.content.Context

import com.galraro.data.credits.model.CreditContributor
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import com.galraro.data.track.model.response.RawClosedCaptionsString
import com.galraro.data.track.model.response.RawLyricString

import retrofit2.Retrofit

/**
 * Responsible for querying music track data.
 */
class TrackRepository(internal val context: Context, servicesRetrofit: Retrofit, metadataRetrofit: Retrofit) {

    /**
     * Track metadata requests and collection requests use separate Retrofit instances.
     */
    private val trackApi = metadataRetrofit.create(TrackApi::class.java)
    private val collectionApi = servicesRetrofit.create(TrackCollectionApi::class.java)

    fun addTrackToCollection(
            trackId: Int,
            isVideo: Boolean,
            notifyService: Boolean): Single<Any> {
        // The count broadcast follows a successful add only. Mode 0 marks it as an add.
        return collectionApi.addToCollection(trackId).doOnSuccess(UpdateCountConsumer(isVideo, this,
                notifyService, 0))
    }

    fun getTrack(trackId: Int): Single<Track> {
        return trackApi.get(trackId)
    }

    fun getTracksByIds(ids: ArrayList<Int>): Single<List<Track>> {
        return trackApi.getTracksByIds(ids)
    }

    fun getClosedCaptions(
            trackId: Int,
            language: String): Single<RawClosedCaptionsString> {
        return trackApi.getClosedCaptions(trackId, language)
    }

    fun getContributors(trackId: Int): Single<List<CreditContributor>> {
        return trackApi.getContributors(trackId)
    }

    fun getCollectionTracks(
            offset: Int,
            count: Int,
            type: TrackRequestType): Single<List<Track>> {
        return collectionApi.getCollectionTracks(offset, count, type.value).map(TrackResponseMapper.RESULTS)
    }

    fun getAudioTracks(): Single<Int> {
        // This asks for a single item because only the total is read.
        return collectionApi.getCollectionTracks(1, 1, TrackRequestType.AUDIO.value).map(TrackResponseMapper.TOTAL)
    }

    fun getVideoTracks(): Single<Int> {
        // As with audio, only the total is read; the result item is ignored.
        return collectionApi.getCollectionTracks(1, 1, TrackRequestType.VIDEO.value).map(TrackResponseMapper.PAGED_TOTAL)
    }

    fun getIqRecommendedTracks(ids: List<Int>): Single<List<Track>> {
        return trackApi.getIqRecommendedTracks(ids)
    }

    fun getLyrics(trackId: Int): Single<RawLyricString> {
        return trackApi.getLyrics(trackId)
    }

    fun getLyricFindLyrics(lfid: String, countryCode: String?): Single<RawLyricString> {
        // The source is fixed. The id is the lyric source's own string id, not a track id.
        return trackApi.getLyricsWithSource(lfid, countryCode, "LyricFind")
    }

    fun getChordChart(trackId: Int): Single<RawLyricString> {
        return trackApi.getChordChart(trackId)
    }

    fun getIqRecommendations(): Single<List<Track>> {
        return collectionApi.getIqRecommendations()
    }

    fun getPlayCounts(trackId: Int): Single<Int> {
        return trackApi.getPlayCounts(trackId).map(TrackResponseMapper.GLOBAL_TOTAL)
    }

    fun getRecommendedTracks(ids: List<Int>): Single<List<Track>> {
        return trackApi.getRecommendedTracks(ids)
    }

    fun getSimilarTracks(trackId: Int, type: TrackRequestType): Single<List<Track>> {
        // Every similar track returned is marked as allowed to stream.
        return trackApi.getSimilarTracks(trackId, type.value).map(TrackResponseMapper.ALLOWED_TRACKS)
    }

    fun getTrackContext(trackId: Int): Single<Boolean> {
        return collectionApi.getTrackContext(trackId).map(TrackResponseMapper.FAVOURITED)
    }

    fun removeTrackFromCollection(
            trackId: Int,
            isVideo: Boolean,
            notifyService: Boolean): Single<Any> {
        // Mode 1 makes the consumer broadcast a removal.
        return collectionApi.removeFromCollection(trackId).doOnSuccess(UpdateCountConsumer(isVideo, this,
                notifyService, 1))
    }

    /**
     * The ids are sent in chunks of 200, so 450 ids become requests of 200, 200 and 50. A failed
     * chunk contributes an empty list, so the other chunks still return. Results keep chunk order.
     * An empty id list gives an empty list.
     */
    fun getTracksInBatches(ids: List<Int>): Single<List<Int>> {
        val batches = ids.chunked(200)
        if (batches.isEmpty()) return Single.just(emptyList())
        return Single.zip(batches.map { trackApi.validateTracks(it).onErrorReturn { emptyList() } }, TrackResponseMapper.FLATTENED_LISTS)
    }

    /** How many songs the user has favourited (only the total is read). */
    fun getStarredTracks(): Single<Int> = getAudioTracks()

    /** How many videos the user has favourited (only the total is read). */
    fun getStarredVideos(): Single<Int> = getVideoTracks()

    /** Whether the track is in the user's collection, from its context. */
    fun isInCollection(trackId: Int): Single<Boolean> = getTrackContext(trackId)

    /** Whether the user has favourited the track, from its context. */
    fun isFavorite(trackId: Int): Single<Boolean> = getTrackContext(trackId)

    /** The tracks with these ids. */
    fun get(ids: List<Int>): Single<List<Track>> = getTracksByIds(ArrayList(ids))

    /** The tracks with these ids, from any list of them (the picker's search results). */
    fun getTracksByIds(ids: List<Int>): Single<List<Track>> = get(ids)

    /** Tracks similar to the track, of the given type. */
    fun getSimilar(trackId: Int, type: TrackRequestType): Single<List<Track>> = getSimilarTracks(trackId, type)
}
