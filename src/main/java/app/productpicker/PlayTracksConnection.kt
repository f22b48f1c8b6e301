package app.productpicker

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.queue.PlayerSource
import app.service.ServiceConnectionListener
import com.galraro.data.track.model.Track

/**
 * Hands the picker's tracks to the bound music service: play next puts them right after the
 * playing item, add to queue appends them, and otherwise they replace the queue and play. The
 * picker's product is their source when it is one. With nothing queued, both load as the queue.
 */
class PlayTracksConnection(
    private val picker: BottomSheetProductPicker,
    private val tracks: List<Track>,
    private val shuffle: Boolean,
    private val playNext: Boolean,
    private val addToQueue: Boolean
) : ServiceConnectionListener {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val service = (binder as MusicPlayerBinder).service
        val source = picker.product as? PlayerSource
        when {
            playNext -> service.addTracksToNext(tracks, source, shuffle)
            // With nothing queued yet, the tracks load as the queue, as play next does.
            addToQueue -> if (service.getController().queue == null) {
                service.loadTracks(tracks, source, shuffle)
            } else {
                service.getController().addToCurrentQueue(if (shuffle) tracks.shuffled() else tracks)
            }
            else -> service.playTracks(tracks, source, shuffle)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
