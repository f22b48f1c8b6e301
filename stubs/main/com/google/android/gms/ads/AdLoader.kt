// Stand-in for the Google Mobile Ads SDK's native ad loader (play-services-ads-api is not served):
// a load never finds an ad; the listener hears "no ad to show" on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val listener: AdListener?) {

    /** A load ends at once with no fill, so no load is ever in progress. */
    val isLoading: Boolean get() = false

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(LoadAdError.noFill()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        fun forNativeAd(onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener): Builder = this
        fun withAdListener(listener: AdListener): Builder = apply { this.listener = listener }
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this
        fun build() = AdLoader(listener)
    }
}
