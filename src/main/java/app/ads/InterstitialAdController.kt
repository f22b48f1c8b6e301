/*
 * When arguments arrive, decides whether to load an interstitial ad. It reads an enable flag from
 * the app component's cache, an ad unit id from the user repository's settings and the current
 * user's subscription flag, and loads only if all of them allow it and shouldShowAd is true. The
 * load callback receives this controller, for its context, and the component's session as the
 * analytics target.
 */
package app.ads

import android.os.Bundle
import app.di2.AppComponent
import com.bumptech.glide.c_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.galraro.application.TunedApplication
import com.galraro.data.user.UserRepository
import com.galraro.data.user.model.User

internal class InterstitialAdController(
    val context: LifecycleActivity,
    private val shouldShowAd: Boolean
): LifecycleComponent {

        /**
         * Never consumes back, and the remaining lifecycle hooks do nothing.
         */
        override fun onBackPressed(): Boolean = false

        override fun onResume() {}

        override fun onPause() {}

        override fun onStop() {}

        override fun onArguments(arguments: Bundle) {
            val component = (context.applicationContext as TunedApplication).applicationComponent as AppComponent
            val adsEnabled = component.cache.interstitialAdsEnabled

            val interstitialId = (component.dataStore as UserRepository).settings?.interstitialId
            // Any exception while obtaining the User, including a failed cast, leaves this null,
            // and null fails the == false test below, so no ad loads.
            val hasActiveSub = try {
                (c_2.k(component.dataStore, false, 3).blockingGet() as User).hasActiveSub
            } catch (e: Exception) {
                null
            }
            val listener = component.session

            if (adsEnabled && !interstitialId.isNullOrEmpty() && hasActiveSub == false
                && shouldShowAd) {
                InterstitialAd.load(
                    context,
                    interstitialId,
                    AdRequest.Builder().build(),
                    InterstitialAdListener(this, listener)
                )
            }
        }
}
