/*
 * Puts a podcast host into an Intent under one extra key; every target value, 0 or otherwise,
 * writes the same extra.
 */
package app.contents

import android.content.Intent
import app.notification2.putExtras
import com.galraro.data.podcast.model.PodcastHost

class PodcastHostIntentConfigurer(
    private val podcastHost: PodcastHost,
    private val intentTarget: Int,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (intentTarget) {
            0 -> intent.putExtras("podcast_host" to podcastHost)
            else -> intent.putExtras("podcast_host" to podcastHost)
        }
    }
}
