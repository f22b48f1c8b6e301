/*
 * Reads and changes radio stations through two Retrofit APIs: servicesApi for the user's
 * collection, votes, history and ad extras, and metadataApi for catalogue lookups. Most list
 * methods fetch stations and then swap each one for the copy from realmRepository when the store
 * emits one, keeping the fetched station otherwise. Adding and removing a collection station
 * passes this repository to a StationUpdateHandler once the request succeeds. Each method returns
 * an RxJava Single, and callers choose where it runs.
 */
package com.galraro.data.station

import android.content.Context
import com.galraro.data.ad.model.AdProvider
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.station.model.Rating
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationIdentifier
import com.galraro.data.station.model.StationTrack
import com.galraro.data.station.model.response.StationContext
import com.galraro.data.track.model.Track
import com.galraro.data.station.model.TrackExtras
import com.galraro.data.station.model.Vote
import com.galraro.data.station.model.VoteCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository
import retrofit2.Retrofit
import java.util.Date
import java.util.concurrent.TimeUnit

class StationRepository(val context: Context,
                        servicesRetrofit: Retrofit,
                        metadataRetrofit: Retrofit,
                        val realmRepository: RealmRepository) {

    /**
     * Built from servicesRetrofit and kept private, so user-side calls go through this class's
     * methods.
     */
    private val servicesApi: StationUserApi = servicesRetrofit.create(StationUserApi::class.java)
    /**
     * Built from metadataRetrofit and public, so callers can also reach the catalogue endpoints
     * directly.
     */
    val metadataApi: StationApi = metadataRetrofit.create(StationApi::class.java)

    /**
     * Asks the collection endpoint with offset 1, limit 1 and no store id, and keeps only the
     * results, dropping the total.
     */
    fun getDefaultStations(): Single<List<Station>> {
        return servicesApi.getCollectionStations(1, 1, null)
                .map { it.results }
    }

    /**
     * Shares the stored-copy lookup used below, but this one keeps the fetched order; the methods
     * that use flatMapSingle may not.
     */
    fun getFeaturedStations(): Single<List<Station>> {
        // For each trending station, the stored copy is used if the repository emits one, else the
        // fetched station. concatMapSingle keeps the list in the order it was fetched.
        return metadataApi.getTrendingStations()
                .flatMap { stations ->
                    Observable.fromIterable(stations)
                            .concatMapSingle { station ->
                                realmRepository.getStationById(station.id)
                                        .concatWith(Single.just(station))
                                        .firstOrError()
                            }
                            .toList()
                }
    }

    /**
     * flatMapSingle runs the store lookups side by side, so the list comes out in the order the
     * lookups finish, which can differ from the fetched order.
     */
    fun getStationsFromMetadata(storeId: Int): Single<List<Station>> {
        return metadataApi.getArtistStations(storeId)
                .flatMap { stations ->
                    Observable.fromIterable(stations)
                            .flatMapSingle { station ->
                                realmRepository.getStationById(station.id)
                                        .concatWith(Single.just(station))
                                        .firstOrError()
                            }
                            .toList()
                }
    }

    /**
     * Every station on the page gets the collection's overall total as totalTracks: with a total
     * of 40 and a limit of 10, all 10 stations carry 40.
     */
    fun getStationsPage(offset: Int, limit: Int, storeId: Int?): Single<List<Station>> {
        return servicesApi.getCollectionStations(offset, limit, storeId)
                .map { collection -> collection.results.map { s -> s.copy(totalTracks = collection.total) } }
                .flatMap {
                    Observable.fromIterable(it)
                            .flatMapSingle {
                                // concatWith followed by firstOrError takes the stored station
                                // when the store emits one. When it emits nothing, the fetched
                                // station is used instead.
                                realmRepository.getStationById(it.id)
                                        .concatWith(Single.just(it))
                                        .firstOrError()
                            }
                            .toList()
                }
    }


    /**
     * Goes straight to the catalogue, with no stored-copy lookup.
     */
    fun fetchStationInfo(stationId: Int): Single<Station> {
        return metadataApi.getStation(stationId)
    }

    /**
     * Takes the similar-stations list for the id, then applies the same stored-copy preference.
     */
    fun getStationsForCategory(id: Int): Single<List<Station>> {
        return metadataApi.getSimilarStations(id)
                .flatMap { stations ->
                    Observable.fromIterable(stations)
                            .flatMapSingle { station ->
                                realmRepository.getStationById(station.id)
                                        .concatWith(Single.just(station))
                                        .firstOrError()
                            }
                            .toList()
                }
    }

    fun getStationGenres(id: Int): Single<Stakkar> {
        return servicesApi.getStakkar(id)
    }

    /**
     * Every station on the page gets totalTracks set to 1, whatever the response holds.
     */
    fun getStationsForArtist(id: Int, offset: Int): Single<List<Station>> {
        return metadataApi.getStationsPage(id, offset)
                .map { st -> st.results.map { it.copy(totalTracks = 1) } }
                .flatMap {
                    Observable.fromIterable(it)
                            .flatMapSingle {
                                realmRepository.getStationById(it.id)
                                        .concatWith(Single.just(it))
                                        .firstOrError()
                            }
                            .toList()
                }
    }

    /**
     * doOnSuccess runs the handler, with this repository, the station id and code 1, before the
     * result reaches the subscriber. deleteStation passes code 2 instead.
     */
    fun addStationToCollection(stationId: Int): Single<Any> {
        return servicesApi.addStationToCollection(stationId)
                .doOnSuccess(StationUpdateHandler(this, stationId, 1))
    }

    /**
     * Unwraps each synced StationTrack into its Track and drops the wrapper.
     */
    fun getStationLikes(stationId: Int): Single<List<Track>> {
        return servicesApi.getSyncTracks(stationId)
                .map { it.map { stationTrack -> stationTrack.track } }
    }

    fun getStationHistory(stationId: Int): Single<StationContext> {
        return servicesApi.getStationContext(stationId)
    }

    /**
     * Always asks for 5 tracks, sending the station token.
     */
    fun getTrackHistory(stationId: Int, stationToken: String): Single<List<StationTrack>> {
        return servicesApi.getTracks(stationId, 5, stationToken)
                .map { it }
    }

    /**
     * Has the service add a station seeded by the artist id with seed type "Artist", then prefers
     * the stored copy under the returned station's id. The 30-second timeout covers both the
     * request and the lookup, and it errors with TimeoutException if they don't finish in time.
     */
    fun getArtistStation(artistId: Int): Single<Station> {
        return servicesApi.addStationBySeed(artistId, "Artist")
                .flatMap { realmRepository.getStationById(it.id)
                        .concatWith(Single.just(it))
                        .firstOrError() }
                .timeout(30, TimeUnit.SECONDS)
    }

    /**
     * Same flow as addStationToCollection but calls the remove endpoint, so the handler sees code
     * 2.
     */
    fun deleteStation(stationId: Int): Single<Any> {
        return servicesApi.removeStationFromCollection(stationId)
                .doOnSuccess(StationUpdateHandler(this, stationId, 2))
    }

    /**
     * LIKED becomes "Like" and any other rating becomes "Dislike". The vote is stamped with the
     * current time.
     */
    fun rateTrack(stationId: Int, trackId: Int, rating: Rating): Single<Any> {
        val vote = Vote(trackId,
                if (rating == Rating.LIKED) "Like" else "Dislike",
                VoteCategory.TRACK.type,
                Date())
        // Sends the single vote as a one-element list and replaces the response with Unit.
        return servicesApi.submitVotes(stationId, listOf(vote))
                .map { Unit }
    }

    /**
     * Removes votes through the delete endpoint, narrowed to this track and the TRACK category.
     * clearVotes sends only the station id.
     */
    fun clearTrackVote(stationId: Int, trackIdOrId: Int): Single<Any> {
        return servicesApi.deleteVotes(stationId, trackId = trackIdOrId, category = VoteCategory.TRACK.type)
    }

    /**
     * Sends a "Delete" vote through the submit endpoint instead of calling the delete endpoint.
     */
    fun deleteTrackVote(stationId: Int, trackId: Int): Single<Any> {
        val vote = Vote(trackId, "Delete", VoteCategory.TRACK.type, Date())
        return servicesApi.submitVotes(stationId, listOf(vote)).map<Any> { it }
    }

    /**
     * Same total-stamping and stored-copy steps as getStationsPage, applied to the recommended
     * endpoint.
     */
    fun getRecommendedStations(offset: Int, limit: Int): Single<List<Station>> {
        return servicesApi.getRecommendedStations(offset, limit)
                .map { collection -> collection.results.map { s -> s.copy(totalTracks = collection.total) } }
                .flatMap {
                    Observable.fromIterable(it)
                            .flatMapSingle {
                                realmRepository.getStationById(it.id)
                                        .concatWith(Single.just(it))
                                        .firstOrError()
                            }
                            .toList()
                }
    }

    /**
     * With a null trackId no request is made and the result is TrackExtras with two empty lists.
     * Otherwise the ad provider is sent by its enum name.
     */
    fun getAdTargeting(trackId: Int? = null, contentId: Int, artistId: Int? = null, albumId: Int? = null,
                       hasAd: Boolean, adProvider: AdProvider, lsid: String): Single<TrackExtras> {
        return trackId?.let {
            servicesApi.getTrackExtras(contentId, it, artistId, albumId, hasAd, adProvider.name, lsid)
                    .map { extras -> extras }
        } ?: Single.just(TrackExtras(emptyList(), emptyList()))
    }

    fun fetchStationDetails(stationId: Int): Single<List<StationIdentifier>> {
        return metadataApi.getStationIdentifiers(stationId)
    }

    /** Whether the station is in the user's collection, from its context (IsInCollection). */
    fun isInCollection(stationId: Int): Single<Boolean> =
        servicesApi.getStationContext(stationId).map { it.isFavourited }

    /** Creates (or gets back) the station seeded by the artist, as the artist page's radio button plays it. */
    fun createArtistStation(artistId: Int): Single<Station> = getArtistStation(artistId)

    /** The suggested stations shelf: the default stations, fetched whole (no offset or limit). */
    fun getStations(): Single<List<Station>> = getDefaultStations()

    /** How many stations the user has in the collection (only the total is read). */
    fun getStarredStations(): Single<Int> = servicesApi.getCollectionStations(1, 1, null).map { it.total }

    /** A window of the trending stations; the endpoint is not paged, so the list is cut here. */
    fun getTrendingStations(offset: Int, count: Int): Single<List<Station>> =
        getFeaturedStations().map { it.drop(offset).take(count) }

    /** The station from the catalogue. */
    fun getStation(stationId: Int): Single<Station> = fetchStationInfo(stationId)

    /** The stations similar to [stationId], whose tier locks the station overview's similar shelf marks. */
    fun fetchStationTier(stationId: Int): Single<List<Station>> = metadataApi.getSimilarStations(stationId)

    /**
     * Makes the same request as getStationGenres, passing the id through unchanged.
     */
    fun getStakkar(stakkarId: Int): Single<Stakkar> = getStationGenres(stakkarId)

    /** A page of a verified user's stations (a profile page's shelf). */
    fun getVerifiedUserStations(offset: Int, count: Int, userId: Int?): Single<List<Station>> =
        metadataApi.getVerifiedUserStations(userId, offset, count).map { it.results }

    /** Clears all of the user's votes on the station. */
    fun clearVotes(stationId: Int): Single<Any> = servicesApi.deleteVotes(stationId)

    /** The station, its stored copy first unless a refresh is forced (as the station lists read them). */
    fun stationSingle(forceRefresh: Boolean, stationId: Int): Single<Station> =
        if (forceRefresh) fetchStationInfo(stationId)
        else realmRepository.getStationById(stationId).concatWith(fetchStationInfo(stationId)).firstOrError()

    /** The tracks this user voted on in the station, of one vote type ("Like" or "Dislike"). */
    fun getLikedTracks(stationId: Int, userId: Int, voteType: String): Single<List<LikedTrack>> =
        servicesApi.getLikedTracks(stationId, userId, voteType)
}
