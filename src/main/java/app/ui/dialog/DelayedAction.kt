package app.ui.dialog

import android.content.Intent
import com.galraro.data.alarm.model.Alarm

/**
 * Fills the intent that opens the alarm editor. Kind 1 hands the editor an alarm to edit: the
 * editor's presenter reads it under "alarm" once "existing_alarm" is set, and builds a new alarm
 * otherwise.
 */
class DelayedAction(val alarm: Alarm, val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        if (kind == 1) {
            intent.putExtra("existing_alarm", true)
            intent.putExtra("alarm", alarm)
        }
    }
}
