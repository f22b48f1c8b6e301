package evrino

import android.view.KeyEvent
import analytics.AnalyticsTracker
import app.notification2.ViewUtils
import ads.AdDialog

// The ad-dialog mode (2) of AdEventListener: the ad dialog of another version of the app, which
// nothing here builds; its branches stand here as they were, out of the build.
class AdEventListenerOtherVersionKinds(val callback: KeyEvent.Callback, val mode: Int) {

  fun onAdClosed() {
    when (mode) {
      2 -> AdDialog.closeDialog(callback as AdDialog)
    }
  }

  fun onAdFailedToLoad() {
    when (mode) {
      else -> (callback as AdDialog).onAdLoadFailed()
    }
  }

  fun onAdImpression() {
    when (mode) {
      2 -> {
        val analytics = (callback as AdDialog).analytics
        AnalyticsTracker.trackEvent(analytics, analytics.adTarget, "ad_impression")
        // ad_impression is always tracked. ad_view is logged only when the setting is enabled.
        if (analytics.settings.adViewEventsEnabled) {
          analytics.logEvent(analytics.mainTarget, "ad_view", emptyMap())
        }
      }
    }
  }

  fun onAdLoaded() {
    when (mode) {
      // The close button becomes visible only after the ad has loaded.
      2 -> ViewUtils.makeVisible((callback as AdDialog).binding.buttonClose)
    }
  }
}
