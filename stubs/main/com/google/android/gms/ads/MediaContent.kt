// Stand-in for the Google Mobile Ads SDK's media content of a native ad (play-services-ads-api is not served);
// no ad is ever loaded, so nothing hands one out.
package com.google.android.gms.ads

interface MediaContent {
    val aspectRatio: Float
    val duration: Float
    val currentTime: Float
    val videoController: VideoController
    fun hasVideoContent(): Boolean
}
