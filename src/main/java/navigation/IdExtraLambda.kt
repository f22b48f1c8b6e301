package navigation

import android.content.Intent

/**
 * Puts the id of the page to open into its intent, under the key that page's presenter reads:
 * 24 an audiobook author, 27 a podcast host, 28 (and any other kind) an artist.
 */
class IdExtraLambda(val id: Int, val kind: Int) : (Intent) -> Any? {
    override fun invoke(intent: Intent): Any? = when (kind) {
        24 -> intent.putExtra("audiobook_author_id", id)
        27 -> intent.putExtra("podcast_host_id", id)
        else -> intent.putExtra("artist_id", id)
    }
}
