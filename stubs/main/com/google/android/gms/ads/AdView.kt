// Stand-in for the Google Mobile Ads SDK's banner view (play-services-ads-api is not served):
// it shows nothing, and each load tells the listener, on the main thread, that there is no ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError.noFill()) }
    }

    /** A destroyed view tells no listener of a load still pending. */
    fun destroy() {
        adListener = null
    }
}
