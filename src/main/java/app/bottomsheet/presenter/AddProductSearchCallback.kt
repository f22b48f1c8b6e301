package app.bottomsheet.presenter

import com.galraro.data.search.model.SearchResult

/** Tells whether a search result is already among the presenter's results. */
class AddProductSearchCallback(val presenter: AddProductSearchPresenter) : Function1<SearchResult, Boolean> {
    /**
     * Returns false while results is null, so a removeAll using this callback removes nothing.
     */
    override fun invoke(it: SearchResult): Boolean {
        return presenter.results?.contains(it) ?: false
    }
}
