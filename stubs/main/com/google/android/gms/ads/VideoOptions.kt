// Stand-in for the Google Mobile Ads SDK's video options (play-services-ads-api is not served).
package com.google.android.gms.ads

class VideoOptions private constructor() {
    class Builder {
        fun setStartMuted(muted: Boolean): Builder = this
        fun setCustomControlsRequested(requested: Boolean): Builder = this
        fun setClickToExpandRequested(requested: Boolean): Builder = this
        fun build() = VideoOptions()
    }
}
