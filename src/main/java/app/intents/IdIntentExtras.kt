package app.intents

import android.content.Intent

/**
 * Puts a product's [id] under the extra that the screen it opens reads it from, picked by [kind]:
 * 3 a podcast host, 4 a station, 5 a podcast, 6 an album, 7 and 27 an audiobook author, 8 and 26 an
 * artist, 9 an audiobook, 10 a playlist, 11 and 25 a profile.
 */
class IdIntentExtras(val id: Int, val kind: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        val key = when (kind) {
            3 -> "podcast_host_id"
            4 -> "station_id"
            5 -> "podcast_id"
            6 -> "album_id"
            7, 27 -> "audiobook_author_id"
            8, 26 -> "artist_id"
            9 -> "audiobook_id"
            10 -> "playlist_id"
            else -> "profile_id"
        }
        intent.putExtra(key, id)
    }
}
