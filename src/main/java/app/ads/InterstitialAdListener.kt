/*
 * Load callback for the interstitial ad. When the ad loads, it shows the ad on the activity
 * resolved from the controller's context, then records the view three ways: a Firebase Analytics
 * "Ads" event, an AppsFlyer event and a Tracker event. When loading fails, it only logs the error
 * message.
 */
package app.ads

import analytics.AnalyticsTracker
import analytics.PatternHolder
import app.dispatch4.Logger
import app.events.AdAsset
import app.notification2.findActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.kochava.base.Tracker

internal class InterstitialAdListener(
      private val activityProvider: InterstitialAdController,
      private val listener: AnalyticsTracker
): InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // Showing comes first, and findActivity()!! throws if no activity is found, in which case
        // none of the events below are recorded.
        interstitialAd.show(activityProvider.context.findActivity()!!)
        AnalyticsTracker.logEvent2(
            fba = listener.firebaseAnalytics,
            event = "Ads",
            params = AdAsset(6)
        )
        // The config flag only picks the event name, "Ads" or "ad_view"; both branches send an
        // empty info map.
        if (listener.config.useAdsEventName) {
            listener.logAppsFlyerEvent(
                context = listener.context,
                event = "Ads",
                info = mapOf()
            )
        } else {
            listener.logAppsFlyerEvent(
                context = listener.context,
                event = "ad_view",
                info = mapOf()
            )
        }

        Tracker.Event(12).apply {
            setName("Ads");
            setContentType("Ads_Interstitial")
        }.run {
            Tracker.sendEvent(this)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        PatternHolder.pattern
        Logger.log(error.message)
    }
}
