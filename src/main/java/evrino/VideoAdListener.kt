/*
 * Drives the reward ad screen from video events. Start swaps the spinner for the countdown, play
 * schedules repeated refreshes, pause cancels them, and end either finishes the screen with OK or
 * loads the next ad.
 */
package evrino

import android.app.Activity
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.galraro.presentation.evrino.view.RewardNativeAdActivity
import app.notification2.ViewUtils
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class VideoAdListener(val activity: RewardNativeAdActivity, val nativeAd: NativeAd) : VideoController.VideoLifecycleCallbacks() {

  override fun onVideoStart() {
    ViewUtils.hide(activity.binding.progressBar, null)
    ViewUtils.show(activity.binding.tvCountDown, null)
    val totalTime = nativeAd.mediaContent!!.duration
    val timeElapsed = nativeAd.mediaContent!!.currentTime
    val remain = (totalTime - timeElapsed).toInt()
    RewardNativeAdActivity.showCountdown(activity, remain)

  }

  override fun onVideoPause() {
    activity.refreshTask?.cancel(true)
    activity.refreshTask = null
  }

  override fun onVideoEnd() {
    // adIndex counts from zero, so with adNumber 3 the screen finishes when the ad at index 2
    // ends.
    if (activity.adIndex + 1 == activity.adReward!!.adNumber) {
      activity.nativeAd?.destroy()
      activity.setResult(Activity.RESULT_OK)
      activity.finishAfterTransition()
    } else {
      activity.adIndex += 1
      activity.loadAd()
    }
  }

  override fun onVideoPlay() {
    super.onVideoPlay()
    // Cancelling the earlier refresh first stops a resumed play from stacking a second repeating
    // task.
    activity.refreshTask?.cancel(true)
    activity.refreshTask = countdownExecutor
        .scheduleWithFixedDelay(AdProgressTask(activity, nativeAd), 500, 1000, TimeUnit.MILLISECONDS)
  }

  companion object {
    /**
     * All instances share one thread; the first refresh runs after 500 ms, then 1000 ms apart.
     */
    private val countdownExecutor = Executors.newSingleThreadScheduledExecutor()
  }
}
