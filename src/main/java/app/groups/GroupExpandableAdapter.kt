package app.groups

import app.search.actions.SearchLoader
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The search screen's delayed step (kind 10, SearchLoader.scheduleSearch): once the pause after
 * typing has passed, the query is logged as a search term in the presenter's current category,
 * as searchCategory logs it at once. The input only marks the end of the pause; [flag] is not read.
 */
class GroupExpandableAdapter(
    private val kind: Int,
    private val presenter: SearchLoader,
    private val query: String,
    private val flag: Boolean
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> =
        presenter.searchFacade.search(query, presenter.category, null) as SingleSource<Any>
}
