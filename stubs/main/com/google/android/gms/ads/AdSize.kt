// Stand-in for the Google Mobile Ads SDK's AdSize (play-services-ads-api is not served).
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** A banner as wide as [width] dp; the stand-in gives it the standard banner height (it shows no ad). */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize = AdSize(width, 50)
    }
}
