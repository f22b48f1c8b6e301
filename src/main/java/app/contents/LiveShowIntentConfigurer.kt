/*
 * Serves as an intent-filling function for a live show, whose extras depend on an integer target
 * fixed at construction.
 */
package app.contents

import android.content.Intent
import app.notification2.putExtras
import com.galraro.data.live.model.LiveShow

class LiveShowIntentConfigurer(
    private val liveShow: LiveShow,
    private val intentTarget: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Targets 0 and 3 write only the show under one key; 1, 2 and every other value take the
        // live-video branch.
        when (intentTarget) {
            0 -> {
                intent.putExtra("live_show_key", liveShow)
            }
            // Writes three extras in one call: a live-video flag of true, the show's parent id as
            // the channel id, and the show.
            1, 2 -> {
                intent.putExtras(
                    Pair("is_live_video", true),
                    Pair("live_channel_id", liveShow.parentId),
                    Pair("live_show", liveShow),
                )
            }
            3 -> {
                intent.putExtra("live_show_key", liveShow)
            }
            else -> {
                intent.putExtras(
                    Pair("is_live_video", true),
                    Pair("live_channel_id", liveShow.parentId),
                    Pair("live_show", liveShow),
                )
            }
        }
    }
}
