package evrino

import android.view.View
import com.galraro.presentation.evrino.view.EvriNoActivity
import kotlinx.coroutines.CoroutineScope
import app.premium.PremiumDialog

/**
 * Modes 1 to 3 open the next screen with 2, 4 or 8 hour rewards. Mode 0 closes the screen. Any
 * other value shows the premium dialog.
 */
class RewardClaimCoroutine(val activity: EvriNoActivity, val mode: Int) : suspend (CoroutineScope, View?) -> Unit {

  override suspend fun invoke(scope: CoroutineScope, v: View?) {
    when (mode) {
      0 -> activity.finishAfterTransition()
      1 -> {
        // fails fast when the config has not been initialised
        activity.config
        EvriNoActivity.openNextScreen(activity, AdReward.REWARD_2_HOUR)
      }
      2 -> {
        // fails fast when the config has not been initialised
        activity.config
        EvriNoActivity.openNextScreen(activity, AdReward.REWARD_4_HOUR)
      }
      // Unlike modes 1 and 2, this branch does not read config before opening the next screen.
      3 -> EvriNoActivity.openNextScreen(activity, AdReward.REWARD_8_HOUR)
      else -> PremiumDialog(activity, false).show()
    }
  }
}
