package contract

import com.galraro.data.search.model.SearchResult

/** One search category's results screen as its presenter (SearchCategoryPresenter) shows them. */
interface SearchCategoryView {
    fun refreshAdapter()
    fun showNoResults()
    fun showResults(results: ArrayList<SearchResult>, footerEnabled: Boolean)
    fun showNoResultsTitle()
    fun showProgress()
}
