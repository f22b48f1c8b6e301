package app.mapping

import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.search.SearchRepository
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.response.ElasticSongSearchResult
import com.galraro.data.user.UserRepository
import com.galraro.data.util.PagedResults
import app.settings2.PlayerSettings
import io.reactivex.rxjava3.core.Single

/**
 * Groups the user, search and player settings repositories as read-only references.
 */
class SearchSettingsHolder(val userRepository: UserRepository,
                           val searchRepository: SearchRepository,
                           val settingRepository: PlayerSettings) {

    /**
     * One page of the products of [type] matching [query], as the add-to-playlist search lists
     * them: videos, albums, or songs for every other type.
     */
    fun searchProducts(query: String, type: AddProductType, page: Int, pageSize: Int): Single<List<SearchResult>> =
        when (type) {
            AddProductType.VIDEO -> searchRepository.searchVideos(page, pageSize, query)
            AddProductType.ALBUM -> searchRepository.searchAlbums(page, pageSize, query)
            else -> searchRepository.searchSongs(page, pageSize, query)
        }.map { (it as List<*>).filterIsInstance<SearchResult>() }

    /**
     * One page of the songs whose artist is named like [query] (the advanced song search), and
     * whether more pages follow.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchSongsByArtist(query: String, page: Int, pageSize: Int): Single<Pair<List<SearchResult>, Boolean>> =
        searchRepository.searchAdvancedSongs(AdvancedSongSearchQuery(artistName = query), page, pageSize).map { response ->
            val paged = response as PagedResults<ElasticSongSearchResult>
            val songs = paged.results.map { SearchTrackDependencies.toSongSearchResult(searchRepository, it) }
            Pair(songs, page < paged.lastPage())
        }
}
