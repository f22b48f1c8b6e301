package app.station

import android.content.Context
import android.content.DialogInterface
import com.galraro.data.album.model.Album
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.live.view.LiveChannelActivity

/**
 * The "play from here?" alert's confirmation on the station, live channel and album screens: it
 * starts what the screen would have started had nothing been playing. [kind] 0 shows the
 * station's tracks, 1 starts the station from the track hash [item], 2 opens the live show's
 * player, and any other kind plays the album's tracks.
 */
class PlaybackDialogListener(
    val context: Context,
    val owner: Any,
    val payload: Any,
    val item: Any,
    val kind: Int = 3
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (owner as FeedScreen).showTracks(payload as Station, item as List<*>)
            1 -> (owner as FeedScreen).startPlayback(payload as Station, item as String)
            2 -> (owner as LiveChannelActivity).openPlayer(item as LiveChannel, payload as LiveShow)
            else -> (owner as AlbumActivity).playTracks(item as Album, payload as List<Track>)
        }
    }
}
