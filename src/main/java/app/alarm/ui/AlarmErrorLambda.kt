package app.alarm.ui

import app.presenters.AlarmPresenter

/**
 * A stored-alarm change that failed (kind 4, the list's delete): the list is read again, so it
 * shows what the store still holds.
 */
class AlarmErrorLambda(private val presenter: AlarmPresenter, private val kind: Int) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        presenter.loadAlarms()
    }
}
