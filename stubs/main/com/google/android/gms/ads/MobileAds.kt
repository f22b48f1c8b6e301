// Stand-in for the Google Mobile Ads SDK (play-services-ads' public API, play-services-ads-api, is not served):
// there is no ad network here, so every load answers "no ad to show".
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) = Unit
}
