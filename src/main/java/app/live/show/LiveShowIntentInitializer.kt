/*
 * Fills an Intent passed in as the argument with the extras read for live video: a live flag plus
 * the channel and show given at construction. Both branches put the same three extras, so the type
 * does not change the result.
 */
package app.live.show

import android.content.Intent
import app.notification2.ViewUtils
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow

class LiveShowIntentInitializer(val channel: LiveChannel, val show: LiveShow, val type: Int) : (Any?) -> Unit {
    override fun invoke(anyParam: Any?) {
        (anyParam as Intent).apply {
            // The qualified this is needed because inside apply a plain `type` would resolve to
            // the Intent's own type property.
            when (this@LiveShowIntentInitializer.type) {
                CALLBACK_TYPE_FROM_LIVE_VIDEO_ACTIVITY -> {
                    ViewUtils.putExtras(this, "is_live_video" to true, "live_channel" to channel, "live_show" to show)
                }
                else -> {
                    ViewUtils.putExtras(this, "is_live_video" to true, "live_channel" to channel, "live_show" to show)
                }
            }
        }
    }

    companion object {
        const val CALLBACK_TYPE_FROM_LIVE_VIDEO_ACTIVITY = 0
    }
}
