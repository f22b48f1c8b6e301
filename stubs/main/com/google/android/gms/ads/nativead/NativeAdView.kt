// Stand-in for the Google Mobile Ads SDK's native ad view (play-services-ads-api is not served): a frame that holds
// the ad's media view and the ad it shows.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    fun setMediaView(view: MediaView?) {
        mediaView = view
    }

    fun getMediaView(): MediaView? = mediaView

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        ad.mediaContent?.let { mediaView?.setMediaContent(it) }
    }

    private var adChoicesView: View? = null

    /** The view that shows the ad's AdChoices icon; with none the SDK places its own. */
    fun setAdChoicesView(view: View?) {
        adChoicesView = view
    }

    fun getAdChoicesView(): View? = adChoicesView

    fun destroy() {
        nativeAd = null
    }
}
