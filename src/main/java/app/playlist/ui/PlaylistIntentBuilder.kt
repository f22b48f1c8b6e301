/*
 * Fills a playback Intent with the playlist's tracks and start options, using the activity's Gson
 * instance and config. The tracks go in as one JSON string, and a null startIndex is stored as -1.
 */
package app.playlist.ui

import android.content.Intent
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import app.notification2.putExtras as putExtraPairs

class PlaylistIntentBuilder(
    val activity: PlaylistActivity,
    val tracks: ArrayList<Track>,
    val startIndex: Int?,
    val forceShuffle: Boolean,
    val forceSequential: Boolean,
    val playlist: Playlist?,
    val kind: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        val b1 = o as Intent
        when (kind) {

            // Kind 0 also adds auto_play, which is true when the config enables autoplay or
            // shuffle is forced; every other kind leaves auto_play out.
            0 -> {
    b1.putExtraPairs(
        Pair(
            "tracks_string",
            activity.gson.toJson(tracks)
        ),
        Pair("start_index", startIndex ?: -1),
        Pair("force_shuffle", forceShuffle),
        Pair("force_sequential", forceSequential),
        Pair("playlist_source", playlist),
        Pair("auto_play", activity.config.autoPlay || forceShuffle)
    )
            }

            else -> {
    b1.putExtraPairs(
        Pair(
            "tracks_string",
            activity.gson.toJson(tracks)
        ),
        Pair("start_index", startIndex ?: -1),
        Pair("force_shuffle", forceShuffle),
        Pair("force_sequential", forceSequential),
        Pair("playlist_source", playlist)
    )
            }

        }
        // The Intent is filled in place; the Unit return only satisfies the function type.
        return Unit
    }
}
