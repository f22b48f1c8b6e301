// Stand-in for the Google Mobile Ads SDK's native ad (play-services-ads-api is not served); none is ever loaded.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.MediaContent

abstract class NativeAd {
    abstract val mediaContent: MediaContent?
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
