/*
 * Marks an intent with the speed-adjust action and carries the chosen speed as an extra under that
 * same key.
 */
package app.presentation.actions

import android.content.Intent
import app.notification2.ViewUtils

class `SpeedAdjustIntentLambda`(val speed: Float) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        with(p1) {
            action = "action_adjust_speed"
            ViewUtils.putExtras(this, "action_adjust_speed" to speed)
        }
    }
}
