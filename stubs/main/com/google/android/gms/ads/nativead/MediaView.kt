// Stand-in for the Google Mobile Ads SDK's native ad media view (play-services-ads-api is not served): a frame that
// keeps the media content it is given.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var mediaContent: MediaContent? = null

    fun setMediaContent(content: MediaContent) {
        mediaContent = content
    }

    fun getMediaContent(): MediaContent? = mediaContent
}
