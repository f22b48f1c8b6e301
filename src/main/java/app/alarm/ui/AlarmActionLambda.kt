package app.alarm.ui

import app.presenters.AlarmPresenter
import com.galraro.data.alarm.model.Alarm

/**
 * The alarm list's delete confirmed (kind 1, AlertClickListener): once the alarm is gone from the
 * store, its ring is cancelled (switched off, then scheduled as such) and the list is read again.
 */
class AlarmActionLambda(private val presenter: AlarmPresenter, private val alarm: Alarm, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        alarm.isSwitchedOn = false
        presenter.view.scheduleAlarm(alarm)
        presenter.loadAlarms()
    }
}
