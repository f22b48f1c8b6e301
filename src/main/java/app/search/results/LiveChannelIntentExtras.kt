/*
 * Adds live channel extras to an intent: the channel id is always added, and the show id only when
 * it is non-null.
 */
package app.search.results

import android.content.Intent
import app.notification2.putExtras

/**
 * Puts the live channel and, when given, the live show into the intent.
 */
class LiveChannelIntentExtras(
    val kind: Int,
    val liveChannelId: String,
    val liveShowId: String?
) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        // Both kind branches add identical extras, so the value of kind does not change the
        // resulting intent.
        when (kind) {
            0 -> {
                p1.putExtras("live_channel_id" to liveChannelId)
                if (liveShowId != null) {
                    p1.putExtras("live_show_id" to liveShowId)
                }
            }
            else -> {
                p1.putExtras("live_channel_id" to liveChannelId)
                if (liveShowId != null) {
                    p1.putExtras("live_show_id" to liveShowId)
                }
            }
        }
    }
}
