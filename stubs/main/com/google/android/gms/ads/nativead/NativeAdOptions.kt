// Stand-in for the Google Mobile Ads SDK's native ad options (play-services-ads-api is not served).
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor() {
    class Builder {
        fun setVideoOptions(options: VideoOptions): Builder = this
        fun setMediaAspectRatio(ratio: Int): Builder = this
        fun setAdChoicesPlacement(placement: Int): Builder = this
        fun build() = NativeAdOptions()
    }
}
