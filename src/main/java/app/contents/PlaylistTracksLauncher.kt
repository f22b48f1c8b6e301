package app.contents

import android.content.Intent
import app.queue.PlayerSource
import com.galraro.data.track.model.Track
import com.galraro.data.playlist.model.Playlist
import com.galraro.presentation.contents.view.ContentView
import com.galraro.service.music.MusicPlayerServiceImpl
import app.notification2.ViewUtils as Extensions

// Puts the serialized track list, start index and source playlist into the player intent.
class PlaylistTracksLauncher(
    val view: ContentView,
    val tracks: List<*>,
    val startIndex: Int,
    val playlist: Playlist?,
    val kind: Int
) : Function1<Any?, Any?> {

    /** The queue's source for kind 2; the tapped track when the tracks come from no playlist. */
    var source: PlayerSource? = null

    /** The content page's form (tracks, source, start, view): kind 2 plays the tracks on the bound music service. */
    constructor(tracks: List<*>, source: PlayerSource?, startIndex: Int, view: ContentView) : this(view, tracks, startIndex, null, 2) {
        this.source = source
    }

    /**
     * Kind 0 also sets FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance of the target
     * activity is brought forward rather than stacked again. Other kinds leave the intent's flags
     * as they are.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val intent = o as Intent
                // Tracks travel as one JSON string from the view's Gson, so the receiver must
                // parse them back with a matching model.
                val json = view.gson.toJson(tracks)
                Extensions.putExtras(
                    intent,
                    "tracks_string" to json,
                    "start_index" to startIndex,
                    "playlist_source" to playlist
                )
                // Plain assignment replaces any flags the intent already carried.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                return Unit
            }
            2 -> {
                val queueSource = source ?: tracks[startIndex] as PlayerSource
                @Suppress("UNCHECKED_CAST")
                (o as MusicPlayerServiceImpl).controller.startPlaylist(queueSource, tracks as List<Track>, startIndex, false, false, true)
                return Unit
            }
            else -> {
                val intent = o as Intent
                val json = view.gson.toJson(tracks)
                Extensions.putExtras(
                    intent,
                    "tracks_string" to json,
                    "start_index" to startIndex,
                    "playlist_source" to playlist
                )
                return Unit
            }
        }
    }
}
