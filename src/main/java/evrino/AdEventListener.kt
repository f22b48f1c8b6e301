/*
 * Routes AdMob ad events to the screen that owns the ad, choosing behaviour by mode. Only load
 * failures do any work; close, impression and load pass to the base listener.
 */
package evrino

import analytics.AnalyticsTracker
import android.view.KeyEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.galraro.presentation.evrino.view.RewardNativeAdActivity
import app.dispatch4.Logger
import app.notification2.ViewUtils

// mode 0: reward native ad activity, mode 1: banner view, mode 2: ad dialog
class AdEventListener(val callback: KeyEvent.Callback, val mode: Int) : AdListener() {

  override fun onAdClosed() {
    when (mode) {
      else -> super.onAdClosed()
    }
  }

  override fun onAdFailedToLoad(error: LoadAdError) {
    when (mode) {
      0 -> {
        Logger.i(error.message)
        val activity = callback as RewardNativeAdActivity
        activity.nativeAd?.destroy()
        // The failure alert is shown only while the activity is still alive and not finishing.
        if (!activity.destroyed && !activity.isFinishing) {
          ViewUtils.showAlert(activity, RewardBackHandler(activity, 2))
        }
      }
      // A banner that fails to load is hidden, and mode 2 ignores the failure.
      1 -> ViewUtils.hide(callback as AdView, null)
    }
  }

  override fun onAdImpression() {
    when (mode) {
      else -> super.onAdImpression()
    }
  }

  override fun onAdLoaded() {
    when (mode) {
      else -> super.onAdLoaded()
    }
  }
}
