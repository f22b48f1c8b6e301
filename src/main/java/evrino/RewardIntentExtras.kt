/*
 * Callback passed to a launch helper that puts the reward into the intent under the "ad_reward"
 * key.
 */
package evrino

import android.content.Intent
import app.notification2.ViewUtils

class RewardIntentExtras(val reward: AdReward, val mode: Int) : (Intent) -> Unit {

  override fun invoke(intent: Intent) {
    when (mode) {
      0 -> ViewUtils.putExtra(intent, Pair("ad_reward", reward))
      1 -> ViewUtils.putExtra(intent, Pair("ad_reward", reward))
      else -> ViewUtils.putExtra(intent, Pair("ad_reward", reward))
    }
  }
}
