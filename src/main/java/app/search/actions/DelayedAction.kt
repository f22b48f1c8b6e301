package app.search.actions

import com.galraro.data.search.model.SearchResults
import com.galraro.data.search.model.TrendingTermsSearchResult

/**
 * The results of the search presenter's requests, picked by [kind]: 1 and 2 a search over all
 * categories, 5 and 6 (16 and 17 for the history) the suggestions beside the recent searches, 12
 * and 13 (0 and 9, 3 and 4 alike) one page of the current category, 7 and 8 the logged search term,
 * 10 and 11 a request whose result is not shown. Each even-numbered success has its error next to
 * it; each result clears the request it ends, but for the search over all categories, which stays for
 * onResume to search again (the list a category screen emptied is filled on return). That search's
 * result drops the loading dialog its subscription scheduled (CallbackDispatcher kind 7), which would
 * otherwise show 1.5 s later over the results or the screen opened from them.
 */
class DelayedAction(val presenter: SearchLoader, val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        with(presenter) {
            when (kind) {
                1 -> {
                    mainHandler.removeCallbacks(retryRunnable)
                    val searchResults = value as SearchResults
                    results = searchResults
                    if (searchResults.isEmpty) view.showNoResultsError() else view.showSearchResults(searchResults)
                }
                2 -> {
                    mainHandler.removeCallbacks(retryRunnable)
                    view.showNoResultsError()
                }
                // Suggestions show only while no query stands: ones arriving after a search started
                // are kept, not shown over its results.
                5, 16 -> {
                    recentSearches = (value as List<*>).map { (it as TrendingTermsSearchResult).value }
                    if (searchQuery == null) view.showSearchSuggestions(searchHistory.searchRepository.getRecentSearches().orEmpty(), recentSearches)
                }
                6, 17 -> if (searchQuery == null) view.showSearchSuggestions(searchHistory.searchRepository.getRecentSearches().orEmpty(), emptyList())
                0, 3, 12 -> {
                    categoryRequest = null
                    val pageItems = value as List<*>
                    val firstPage = page == 1
                    loadedItems.addAll(pageItems.filterNotNull())
                    page++
                    if (loadedItems.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        // A full page means there may be more, so the loading footer stays.
                        view.showFilteredResults(loadedItems, pageSize > 0 && pageItems.size >= pageSize, firstPage)
                    }
                }
                4, 9, 13 -> {
                    categoryRequest = null
                    if (loadedItems.isEmpty()) view.showNoResultsError()
                }
                7, 8 -> queryObservable = null
                else -> secondaryObservable = null
            }
        }
    }
}
