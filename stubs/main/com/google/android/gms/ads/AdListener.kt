// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads-api is not served).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClosed() = Unit
    open fun onAdFailedToLoad(error: LoadAdError) = Unit
    open fun onAdImpression() = Unit
    open fun onAdLoaded() = Unit
}
