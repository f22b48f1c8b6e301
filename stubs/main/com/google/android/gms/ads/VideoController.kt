// Stand-in for the Google Mobile Ads SDK's video controller (play-services-ads-api is not served).
package com.google.android.gms.ads

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    abstract class VideoLifecycleCallbacks {
        open fun onVideoStart() = Unit
        open fun onVideoPause() = Unit
        open fun onVideoEnd() = Unit
        open fun onVideoPlay() = Unit
    }
}
