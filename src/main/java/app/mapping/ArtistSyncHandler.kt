package app.mapping

import app.interceptors.SortOrder
import app.cache2.MediaCacheManager
import com.galraro.data.artist.ArtistRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.station.StationRepository
import com.galraro.data.terms.CallbackDispatcher
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import app.queue.IdSubscribeHandler
import io.reactivex.rxjava3.core.Single as TransformedSingle
import app.settings2.PlayerSettings
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository

class ArtistSyncHandler(
    val artistRepository: ArtistRepository,
    val playlistRepository: PlaylistRepository,
    val stationRepository: StationRepository,
    val cacheRepository: MediaCacheManager,
    val userRepository: UserRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings

) {

    /**
     * Can use artist shuffle
     *
     * Checks if a user has the rights to play artist shuffle.
     *
     * @return true if a user can artist shuffle, false otherwise
     */
    fun canUseArtistShuffle(): Boolean {
        // A missing stored token gives false, the same as a token without the right.
        return authenticationTokenRepository.loadStoredToken()?.hasArtistShuffleRight ?: false
    }

    /**
     * Loads the first page of the artist's audio tracks, sorted as new releases
     * and limited to those published within 30 days.
     */
    fun loadNewReleases(artistId: Int): TransformedSingle<List<Track>> {

        // Only page one of 25 is requested, so releases past that page are not returned.
        return artistRepository.getTracksByRequestType(
            artistId,
            pageNumber = 1,
            pageSize = 25,
            requestType = TrackRequestType.AUDIO,
            sortBy = SortOrder.NEW_RELEASE,
            publishedWithinDays = 30
        ).map(
            IdSubscribeHandler(this, 23)
        ) as TransformedSingle<List<Track>>
    }

    /**
     * Same first page of 25 audio tracks, ordered by popularity and with no publish-date limit.
     */
    fun loadPopularTracks(artistId: Int): TransformedSingle<List<Track>> {

        return artistRepository.getTracksByRequestType(
            artistId,
            pageNumber = 1,
            pageSize = 25,
            requestType = TrackRequestType.AUDIO,
            sortBy = SortOrder.POPULARITY,
            publishedWithinDays = null
        ).map(
            CallbackDispatcher(args_ = this, m__ = 29)
        ) as TransformedSingle<List<Track>>
    }
    /**
     * Sets each track's cached flag from whether the cache manager has a file for it, changing the given
     * Track objects. The result is a new list of those same instances, in input order.
     */
    fun markCachedTracks(tracks: List<Track>): ArrayList<Track> {
    return tracks.mapTo(ArrayList(tracks.size)) { track ->
        track.isCached = (cacheRepository.getFileUri(
            track.id, false, false
        )) != null
        track
    }
}
}
