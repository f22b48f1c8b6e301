package app.contents

import android.content.Context
import app.queue.PlayerSource
import com.galraro.data.playlist.model.Playlist
import com.galraro.presentation.contents.view.ContentView

/**
 * What a content page plays once the listener's confirmation ends the live session: kind 0 the
 * tracks from [index], kind 1 the playlist's videos from [index].
 */
class ContentDialogAction(
    private val context: Context,
    private val view: ContentView,
    private val source: PlayerSource?,
    private val tracks: List<*>,
    private val index: Int,
    private val kind: Int
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        if (kind == 0) view.playTracks(source, tracks as List<Any>, index) else view.playVideos(source as Playlist, tracks as List<Any>, index)
        return Unit
    }
}
