package presenter

import com.galraro.data.search.model.SearchResults

/** The search screen as its presenter (app.search.actions.SearchLoader) shows results on it. */
interface SearchViewContract {
    fun setSearchText(searchText: String)
    fun showProgress()
    fun showSearchSuggestions(recentSearches: List<String>, trendingSearches: List<String>)
    fun showSearchResults(results: SearchResults)
    fun showFilteredResults(filteredSearchResults: ArrayList<Any>, showFooter: Boolean, scrollToTop: Boolean)
    fun showNoResultsError()
    fun showEmptyState()
}
