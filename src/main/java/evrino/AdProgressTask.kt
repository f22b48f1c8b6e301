/*
 * Refreshes the reward ad's countdown. A mode-0 instance runs on a background scheduler and posts
 * a mode-1 copy to the UI thread, which shows duration minus current position.
 */
package evrino

import com.google.android.gms.ads.nativead.NativeAd
import com.galraro.presentation.evrino.view.RewardNativeAdActivity

class AdProgressTask private constructor(
    val mode: Int,
    val nativeAd: NativeAd,
    val activity: RewardNativeAdActivity
) : Runnable {

  constructor(nativeAd: NativeAd, activity: RewardNativeAdActivity) : this(1, nativeAd, activity)

  constructor(activity: RewardNativeAdActivity, nativeAd: NativeAd) : this(0, nativeAd, activity)

  override fun run() {
    when (mode) {
      // posts the countdown update to the UI thread
      0 -> activity.runOnUiThread(AdProgressTask(nativeAd, activity))
      else -> {
        // Media content is asserted non-null, so an ad without it throws here.
        val totalTime = nativeAd.mediaContent!!.duration
        val timeElapsed = nativeAd.mediaContent!!.currentTime
        val remain = (totalTime - timeElapsed).toInt()
        RewardNativeAdActivity.showCountdown(activity, remain)
      }
    }
  }

}
