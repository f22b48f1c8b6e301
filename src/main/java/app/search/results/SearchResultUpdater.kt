package app.search.results

import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.presentation.search.view.SearchCategoryActivity

/**
 * Listener on the search result that caches it and its 1-based position on the analytics tracker
 */
class SearchResultUpdater(
    private val activity: SearchCategoryActivity,
    // Every variant records the result the same way
    variant: Int
) : (Any, Any) -> Unit {

    // The row hands the result as both arguments; its index is where it stands in the screen's list.
    // Then it opens, as the screen's other rows do through its tap handler.
    override fun invoke(item: Any, result: Any) {
        invoke((activity.binding.searchResults.adapter as SearchResultsAdapter).items.indexOf(item), result)
        SearchCategoryActivityCallback(activity, 7).invoke(item)
    }

    fun invoke(index: Int, result: Any) {
        // Adapter indices start at 0 but the tracker gets a 1-based position, so index 0 is stored
        // as 1.
        val position = index + 1
        // A result of any type not listed leaves searchPosition and searchResult unchanged.
        when (result) {
            is StationSearchResult, is ArtistSearchResult, is AlbumSearchResult,
            is PlaylistSearchResult, is SongSearchResult, is VideoSearchResult,
            is PodcastSearchResult, is EpisodeSearchResult, is AudiobookSearchResult -> with(activity.analytics) {
                searchPosition = position
                // The cast throws if a listed type is not a SearchResult.
                searchResult = result
            }
        }
    }
}
