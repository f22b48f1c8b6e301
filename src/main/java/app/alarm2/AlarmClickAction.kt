/*
 * Runs one of two actions when an alarm is clicked, chosen by kind: it either opens the editor
 * through the presenter's router or shows a dialog through the presenter's view.
 */
package app.alarm2

import app.callbacks3.ActionDispatcher
import app.extensions.launchActivity
import app.notification2.launchActivity
import app.notification2.showDialog
import app.ui.dialog.DelayedAction
import com.galraro.data.alarm.model.Alarm
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.alarm.view.EditAlarmActivity

/**
 * Being a Function1, an instance can be handed wherever a lambda taking an Alarm is expected.
 */
class AlarmClickAction(
    val activity: AlarmActivity,
    val kind: Int,
) : Function1<Alarm, Unit> {
    override fun invoke(alarm: Alarm) {
        // kind 0 opens the alarm editor, any other kind shows a dialog for the alarm
        when (kind) {
            0 -> {
                val router = activity.presenter.router
                // The launch goes through the router's alarmEditLauncher and carries the clicked
                // alarm inside a DelayedAction.
                router.launchActivity(
                    EditAlarmActivity::class,
                    router.alarmEditLauncher,
                    DelayedAction(alarm, 1),
                    4
                )
            }
            else -> {
                val view = activity.presenter.view
                view.showDialog(ActionDispatcher(25, view, alarm))
            }
        }
    }
}
