/*
 * Dispatches one callback value to a SearchCategoryActivity action chosen by the index fixed at
 * construction: a result menu, window-inset dispatch, a reload from page one, or saving and then
 * opening the result.
 */
package app.search.results

import com.galraro.data.search.model.SearchResult
import com.galraro.presentation.search.view.SearchCategoryActivity

class SearchCategoryActivityCallback(private val activity: SearchCategoryActivity, private val index: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (index) {
            0, 1, 5, 6 -> activity.showResultMenu(p1 as SearchResult)
            2 -> androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.container, p1 as androidx.core.view.WindowInsetsCompat)
            3 -> {
                val presenter = activity.presenter
                // The page is reset and the adapter refreshed before loadResults(true), so the
                // reload starts again from the first page.
                presenter.page = 1
                presenter.view.refreshAdapter()
                presenter.loadResults(true)
            }
            else -> {
                activity.presenter.saveSearchResult(p1 as SearchResult)
                activity.presenter.onItemClick(p1)
            }
        }
    }
}
