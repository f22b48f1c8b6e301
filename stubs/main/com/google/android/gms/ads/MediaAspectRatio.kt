// Stand-in for the Google Mobile Ads SDK's media aspect ratio constants (play-services-ads-api is not served).
package com.google.android.gms.ads

object MediaAspectRatio {
    const val PORTRAIT = 3
}
