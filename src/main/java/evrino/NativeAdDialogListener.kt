package evrino

import android.content.DialogInterface
import com.galraro.presentation.evrino.view.RewardNativeAdActivity

/**
 * The buttons of the reward ad screen's alerts, chosen by [mode]: 0 tries the ad again after it
 * failed to load, 1 gives up on it, 2 confirms leaving the screen. Giving up and leaving both
 * close the screen with no reward.
 */
class NativeAdDialogListener(val activity: RewardNativeAdActivity, val mode: Int) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (mode) {
      0 -> activity.loadAd()
      else -> activity.finishAfterTransition()
    }
  }
}
