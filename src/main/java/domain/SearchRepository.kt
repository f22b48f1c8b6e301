/*
 * Declares the catalogue searches as RxJava 3 Singles, each yielding one value or one error.
 * searchAll runs one query over many kinds of result at once, and its nullable Boolean flags pick
 * the kinds. Every per-kind search takes limit, offset and query in that order.
 * searchAdvancedSongs instead takes a structured query first, then limit and offset. Apart from
 * searchAll, the result types are left as Single<*>, so callers see each value as Any?.
 */
package domain

import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SearchResults

/** The searches of the catalogue; com.galraro.data.search.SearchRepository answers them from the search API. */
interface SearchRepository {
    /**
     * The flags are nullable, so a caller may pass null instead of true or false for a kind. The
     * answer for all kinds comes back together as one SearchResults.
     */
    fun searchAll(query: String, stations: Boolean?, artists: Boolean?, albums: Boolean?, playlists: Boolean?, songs: Boolean?, videos: Boolean?, users: Boolean?, channels: Boolean?, episodes: Boolean?, authors: Boolean?, liveShows: Boolean?, audiobooks: Boolean?, audiobookAuthors: Boolean?): io.reactivex.rxjava3.core.Single<SearchResults>
    fun searchAdvancedSongs(advancedSongSearchQuery: AdvancedSongSearchQuery, limit: Int, offset: Int): io.reactivex.rxjava3.core.Single<*>
    fun searchArtists(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchAlbums(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchPlaylists(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchSongs(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchStations(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchUsers(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchVideos(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchChannels(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchEpisodes(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchAuthors(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchAudiobooks(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchAudiobookAuthors(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchLiveChannels(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun searchLiveShows(limit: Int, offset: Int, query: String): io.reactivex.rxjava3.core.Single<*>
    fun getPopularSearchTerms(): io.reactivex.rxjava3.core.Single<*>
    /**
     * The index, category and entity are all nullable, so a term can be logged without naming a
     * result taken from it.
     */
    fun logSearchTerm(indexInResults: Int?, searchTerm: String, entityType: SearchCategory?, entity: SearchResult?): io.reactivex.rxjava3.core.Single<*>
}
