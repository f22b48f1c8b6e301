/*
 * Handles one of two callbacks for PlayerSettingActivity, chosen by actionType: 0 passes a
 * WindowInsetsCompat on to the content root, and any other value fills an Intent with the
 * transition duration action and the seek bar's progress.
 */
package app.player.callbacks

import android.content.Intent
import com.galraro.presentation.player.view.PlayerSettingActivity
import androidx.core.view.WindowInsetsCompat

class PlayerSettingInsetsListener
constructor(
    val activity: PlayerSettingActivity, val actionType: Int
) : Function1<Any, Unit> {

    override fun invoke(param: Any) {
        when (actionType) {
            0 -> {
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.contentRoot, param as WindowInsetsCompat)
            }
            else -> {
                param as Intent
                param.action = "action_adjust_dranera_preferred_transition_duration"
                param.putExtra("action_adjust_dranera_preferred_transition_duration",
                        activity.binding.transitionSeekBar.progress)
            }
        }
    }
}
