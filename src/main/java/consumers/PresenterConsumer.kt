package consumers

import app.station.shelf.VotesPresenter

/**
 * Runs when a presenter's request ends, chosen by [kind]. 11: the votes page's load of the voted
 * tracks is done, so onResume does not load it again.
 */
class PresenterConsumer(private val presenter: VotesPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        presenter.likedTracksObservable = null
    }
}
