/*
 * Serves the offline reward screen as an activity-result callback and as its window-insets
 * listener; the insets handling ignores mode.
 */
package evrino

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import app.notification2.ViewUtils
import app.extensions.ViewExtensions

// mode 0 closes the screen on success, other modes open the completion screen
class OfflineResultHandler(val activity: EvriNoActivity, val mode: Int) : ActivityResultCallback<ActivityResult>,
    OnApplyWindowInsetsListener {

  override fun onActivityResult(result: ActivityResult) {
    when (mode) {
      0 -> if (result.resultCode == Activity.RESULT_OK) {
        activity.finishAfterTransition()
      }
      else -> if (result.resultCode == Activity.RESULT_OK) {
        // The completion screen is launched only when a reward is set, so with no reward an OK
        // result does nothing. The mode-1 extras callback puts that reward into the launch intent.
        activity.rewardAd?.let { ViewUtils.launchForResultWith(activity, EvriNoCompleteActivity::class, activity.completeLauncher, false, RewardIntentExtras(it, 1)) }
      }
    }
  }

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val ivCross = activity.binding.ivCross
    val crossParams = ivCross.layoutParams as ViewGroup.MarginLayoutParams
    // The close button and the title both move below the status bar by the top inset, and the
    // content layout gets bottom padding equal to the bottom inset.
    crossParams.topMargin = ViewUtils.topInset(insets)
    ivCross.layoutParams = crossParams
    val tvTitle = activity.binding.tvTitle
    val titleParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
    titleParams.topMargin = ViewUtils.topInset(insets)
    tvTitle.layoutParams = titleParams
    ViewExtensions.setPaddingBottom(activity.binding.llContent, ViewUtils.bottomInset(insets))
    // Consuming the insets stops their default dispatch to child views, so every offset they need
    // is applied here.
    return WindowInsetsCompat.CONSUMED
  }

}
