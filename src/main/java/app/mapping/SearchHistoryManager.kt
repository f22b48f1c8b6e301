/*
 * Keeps the recent search queries in the search repository, stored oldest first, and logs each
 * search with the current user's id. saveRecentSearch reads the whole list, reorders or trims it
 * and writes it back. getRecentSearches returns the list newest first as RecentSearchResult items.
 */
package app.mapping

import adex.config.AppConfig
import app.settings2.PlayerSettings
import com.galraro.data.search.model.RecentSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.SearchResult
import com.galraro.data.track.TrackRepository
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.album.AlbumRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.search.SearchRepository
import com.galraro.data.user.UserRepository

class SearchHistoryManager(
    val searchRepository: SearchRepository,
    val userRepository: UserRepository,
    val trackRepository: TrackRepository,
    val podcastRepository: PodcastRepository,
    val albumRepository: AlbumRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
    val config: AppConfig
) {
    fun saveRecentSearch(query: String?) {
        // A null query leaves the history untouched and writes nothing.
        query?.let {
            // The stored list is copied so it can be edited; a missing list starts empty.
            val searches = searchRepository.getRecentSearches()?.toMutableList() ?: mutableListOf()
            // A repeated query moves to the most recent position; at most five are kept
            if (searches.contains(it)) {
                // For example, [a, b, c] with b becomes [a, c, b], and the size is unchanged.
                val index = searches.indexOf(it)
                searches.removeAt(index)
                searches.add(it)
            } else {
                searches.add(it)
                // Only the oldest entry goes: [a, b, c, d, e] plus f gives [b, c, d, e, f].
                if (searches.size > 5) {
                    searches.removeAt(0)
                }
            }
            searchRepository.saveRecentSearches(searches)
        }
    }

    fun getRecentSearches(): ArrayList<RecentSearchResult> {
        val searches = searchRepository.getRecentSearches() ?: emptyList()
        val list = ArrayList<RecentSearchResult>()
        // asReversed gives a reversed view, so the newest query comes first without copying.
        searches.asReversed().forEach {
            list.add(RecentSearchResult(it))
        }
        return list
    }

    /**
     * With no current user the term is still logged, with a null user id.
     */
    fun search(query: String, searchCategory: SearchCategory, result: SearchResult?) =
        searchRepository.logSearchTerm(
            userRepository.currentUser?.userId,
            query,
            searchCategory,
            result
        )

    /** The signed-in user, null before one is created (the search screen reads its sub-profile flag). */
    fun getCurrentUser(): com.galraro.data.user.model.User? = userRepository.currentUser
}
