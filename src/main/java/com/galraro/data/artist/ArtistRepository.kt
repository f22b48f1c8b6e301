package com.galraro.data.artist

import android.content.Context
import com.google.gson.Gson
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.page.model.Content
import com.galraro.data.track.model.primaryTracks
import com.galraro.data.track.model.request.TrackRequestType
import repository.RealmRepository
import retrofit2.Retrofit
import app.interceptors.SortOrder

/**
 * Wraps two Retrofit services. Calls that flatMap into realmRepository.saveArtists emit whatever
 * that save step returns, so nothing reaches subscribers until the save step emits.
 */
class ArtistRepository(
    val context: Context,
    servicesRetrofit: Retrofit,
    metadataRetrofit: Retrofit,
    val realmRepository: RealmRepository,
    private val gson: Gson
) {
    private val servicesApi: ArtistCollectionApi = servicesRetrofit.create(ArtistCollectionApi::class.java)
    val metadataApi: ArtistApi = metadataRetrofit.create(ArtistApi::class.java)

    // Page content arrives as a JSON string; no string means no content
    private fun toContent(json: String?): Content? {
        if (json == null) return null
        return gson.fromJson(json, Content::class.java)
    }

    // The artist of a profile, its page content read from the profile's JSON string
    private fun ArtistProfile.toArtist() = Artist(identity.id, identity.name, image, translations, toContent(content))

    /**
     * The followed-artists cache is invalidated only after the delete succeeds. A failed call
     * leaves the cache as it was.
     */
    fun unfollowArtist(artistId: Int) = servicesApi.deleteFollowedArtist(artistId)
            .doOnSuccess { realmRepository.invalidateFollowedArtists() }

    fun followArtists(artistIds: ArrayList<Int>) = servicesApi.followArtists(artistIds)

    fun getArtistsByIds(artistIds: ArrayList<Int>) = servicesApi.unfollowArtists(artistIds)

    fun getArtistPage(offset: Int, limit: Int) = servicesApi.getRecommendedArtistsPage(offset, limit)
            .map { it.results }
            .flatMap { realmRepository.saveArtists(it) }

    /** A page of a verified user's artists (a profile page's shelf). */
    fun getVerifiedUserArtists(offset: Int, count: Int, userId: Int?) =
        metadataApi.getVerifiedUserArtists(userId, offset, count).map { it.results }

    fun getArtistVotes(artistId: Int) = servicesApi.clearArtistVotes(artistId, "All")

    fun getTopArtists() = servicesApi.getFollowedArtists(1, 1, null)
            .map { it.total }

    fun getArtistFollowers(artistId: Int, limit: Int) = metadataApi.getTrendingArtistsPage(artistId, limit)
            .map { it.results }
            .flatMap { realmRepository.saveArtists(it) }

    fun getArtistAlbums(offset: Int, limit: Int, level: Int?) = servicesApi.getFollowedArtists(offset, limit, level)
            .map { it.results }
            .flatMap { realmRepository.saveArtists(it) }

    /** The followed artists' page, as the library shelves' paging (ProductListLoadAction) asks for it. */
    fun getArtists(offset: Int, limit: Int, level: Int?) = getArtistAlbums(offset, limit, level)

    fun getSimilarArtists(artistId: Int) = metadataApi.getTrendingArtists(artistId)

    /** The station's featured artists (stations/stationtrendingartists, keyed by the station's id). */
    fun fetchStation(stationId: Int) = getSimilarArtists(stationId)
            .flatMap { artists -> realmRepository.saveArtists(artists).map { artists } }

    /**
     * Content stays null when the profile has no content string.
     */
    fun getArtistDetails(artistId: Int) = metadataApi.getArtistProfile(artistId)
            .map { profile -> profile.toArtist() }

    fun getArtistRating(artistId: Int) = metadataApi.getArtistPlayCounts(artistId)
            .map { it.globalTotal }

    fun getArtistSummary(artistId: Int) = servicesApi.getArtistContext(artistId)
            .map { it.isFollowing }

    /**
     * This invalidates the followed-artists cache on success, the same as unfollowArtist.
     */
    fun refreshArtist(artistId: Int) = metadataApi.getArtistProfile(artistId).map { profile -> profile.toArtist() }
            .doOnSuccess { realmRepository.invalidateFollowedArtists() }

    /**
     * Each profile is converted to its artist before the whole list is saved.
     */
    fun getArtistsList() = servicesApi.getRecommendedArtists()
            .map { profiles -> profiles.map { it.toArtist() } }
            .flatMap { realmRepository.saveArtists(it) }

    /**
     * A null sortOrder sends a null sort type rather than a default.
     */
    fun getArtistsByType(type: Int, sortOrder: SortOrder?) = metadataApi.getArtistAppearances(type, sortOrder?.type)
            .map { it.results }

    fun getTracksByRequestType(artistId: Int, pageNumber: Int, pageSize: Int, requestType: TrackRequestType,
                               sortBy: SortOrder?, publishedWithinDays: Int?) =
            metadataApi.getArtistSongs(artistId, pageNumber, pageSize, requestType.value, sortBy?.type, publishedWithinDays)
                    .map { it.primaryTracks }

    fun getArtistsForFilter(filters: Int, sortOrder: SortOrder?, offset: Int, limit: Int) =
            metadataApi.getArtistAlbums(filters, sortOrder?.type, offset, limit)
                    .map { it.results }
                    .flatMap { realmRepository.saveArtists(it) }

    fun getRelatedArtists(artistId: Int) = metadataApi.getSimilarArtists(artistId)
            .flatMap { realmRepository.saveArtists(it) }

    /** A page of the artist's own albums in the given order (the artist page's album shelf pages by 10). */
    fun getAlbums(artistId: Int, sortOrder: SortOrder?, offset: Int, limit: Int) =
            metadataApi.getArtistAlbums(artistId, sortOrder?.type, offset, limit)
                    .map { it.results }

    /**
     * The artist page's shelf beside the albums: it lists the similar artists (the radio needs
     * at least three of them), saved as getRelatedArtists saves them.
     */
    fun getTopAlbums(artistId: Int) = getRelatedArtists(artistId)

    /** The releases the artist appears on, in the given order (no paging). */
    fun getReleases(artistId: Int, sortOrder: SortOrder?) = getArtistsByType(artistId, sortOrder)

    /** One page of the releases the artist appears on, in the given order. */
    fun getReleasesPage(artistId: Int, sortOrder: SortOrder?, offset: Int, limit: Int) =
            metadataApi.getArtistAppearancesPage(artistId, sortOrder?.type, offset, limit).map { it.results }

    /** The artist's tracks of one request type (e.g. videos), paged as getTracksByRequestType. */
    fun getTracks(artistId: Int, pageNumber: Int, pageSize: Int, requestType: TrackRequestType,
                  sortBy: SortOrder?, publishedWithinDays: Int?) =
            getTracksByRequestType(artistId, pageNumber, pageSize, requestType, sortBy, publishedWithinDays)

    /** How many artists the user follows (a one-item page; only the total is read). */
    fun getStarredArtists() = getTopArtists()

    /** A page of the trending artists, saved as the other artist lists are. */
    fun getTrendingArtists(offset: Int, count: Int) = getArtistFollowers(offset, count)

    /** Whether the user follows the artist, from the artist's context. */
    fun isFollowing(artistId: Int) = getArtistSummary(artistId)

    /** The artist with its page content. */
    fun getArtist(artistId: Int) = getArtistDetails(artistId)

    /** The artist's page content; an artist without content fails the request. */
    fun getArtistContent(artistId: Int) = getArtistDetails(artistId)
            .map { artist -> artist.content ?: throw NoSuchElementException("Artist $artistId has no page content") }

    /** Whether the user follows the artist, as the HP artist page's follow state and toggle read it. */
    fun getArtistStats(artistId: Int) = isFollowing(artistId)

    /** The artist's global play count, as the artist page's play-count row shows it. */
    fun observeArtistMetaData(artistId: Int) = getArtistRating(artistId)

    /** The artist's global play count, as the older artist page shows it. */
    fun getArtistUpdates(artistId: Int) = getArtistRating(artistId)

    /** A page of the artist's albums in the given order (the HP artist page's album grid, which reads albums). */
    fun getArtistTracks(artistId: Int, sortBy: SortOrder?, offset: Int, count: Int) = getAlbums(artistId, sortBy, offset, count)

    companion object {
        /** The artist page of a profile's JSON content string, as the profile mappers read it. */
        @JvmStatic
        fun findContent(repository: ArtistRepository, json: String?): Content? = repository.toContent(json)
    }
}
