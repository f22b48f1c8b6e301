package app.mapping

import com.galraro.data.artist.model.Artist
import com.galraro.data.search.SearchRepository
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.user.UserRepository
import com.galraro.data.util.PagedResults
import app.settings2.PlayerSettings
import com.galraro.data.track.TrackRepository
import io.reactivex.rxjava3.core.Single

/**
 * Groups the user, search and track repositories with the player settings.
 */
class SearchTrackDependencies
constructor(val userRepository: UserRepository,
            val searchRepository: SearchRepository,
            val trackRepository: TrackRepository,
            val settingRepository: PlayerSettings) {

    /**
     * The first [ADVANCED_PAGE_SIZE] songs that match the advanced search form, as the results
     * list shows them: the album's image, the artists, the countries of the rights (worldwide when
     * none names one) and the tempo as a whole number of beats ("120.7" gives 120).
     */
    @Suppress("UNCHECKED_CAST")
    fun searchAdvancedSongs(query: AdvancedSongSearchQuery): Single<List<SongSearchResult>> =
        searchRepository.searchAdvancedSongs(query, 0, ADVANCED_PAGE_SIZE).map { page ->
            (page as PagedResults<ElasticSongSearchResult>).results.map { toSongSearchResult(searchRepository, it) }
        }

    companion object {
        /** One advanced-search song as the results lists show it (see searchAdvancedSongs). */
        @JvmStatic
        fun toSongSearchResult(searchRepository: SearchRepository, result: ElasticSongSearchResult): SongSearchResult =
            SongSearchResult(
                result.id, result.name, result.albumInfo.image ?: "",
                result.artists.map { Artist(it.id, it.name ?: "", "", null, null) }, 0.0f,
                searchRepository.joinRightCountries(result.rights), result.isExplicit,
                result.tempo?.toFloatOrNull()?.toInt(), result.thematic, result.isBlockchain
            )

        /** searchAdvancedSongs sends the offset first, then the count, as the other searches do. */
        const val ADVANCED_PAGE_SIZE = 99
    }
}
