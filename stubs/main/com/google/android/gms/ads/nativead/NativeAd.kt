// Stand-in for the Google Mobile Ads SDK's native ad (play-services-ads-api is not served); none is ever loaded.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
