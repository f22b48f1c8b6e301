package app.search.actions

import io.reactivex.rxjava3.functions.Action

/**
 * Runs when the search request is disposed (kind 0, a new query or the screen pausing): the
 * empty-state check that subscribing scheduled on the presenter's main handler is dropped, so a
 * cancelled search shows no empty state.
 */
class FieldAttribute(private val presenter: SearchLoader, private val kind: Int) : Action {

    override fun run() {
        presenter.mainHandler.removeCallbacksAndMessages(null)
    }
}
