/*
 * Binds to the music player service through a new MusicServiceConnection that carries the track
 * list, player source, flag and a mode. Modes 0 and 1 pass through unchanged, and every other
 * value is sent as 2, so the connection only ever sees 0, 1 or 2.
 */
package app.productpicker

import android.content.Context
import app.notification2.bindService
import app.queue.PlayerSource
import com.galraro.data.track.model.Track as PlayableTrack
import com.galraro.service.music.MusicPlayerServiceImpl

class BindMusicServiceAction(
    private val context: Context,
    private val service: MusicPlayerServiceImpl,
    private val list: ArrayList<PlayableTrack>,
    private val callback: PlayerSource,
    private val flag: Boolean,
    private val mode: Int
) : () -> Unit {
    /**
     * The branches differ only in the mode handed to the connection, and each invocation creates a
     * fresh connection and binds again.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val connection = MusicServiceConnection(service, list, callback, flag, 0)
                context.bindService(MusicPlayerServiceImpl::class, connection)
                Unit
            }
            1 -> {
                val connection = MusicServiceConnection(service, list, callback, flag, 1)
                context.bindService(MusicPlayerServiceImpl::class, connection)
                Unit
            }
            else -> {
                val connection = MusicServiceConnection(service, list, callback, flag, 2)
                context.bindService(MusicPlayerServiceImpl::class, connection)
                Unit
            }
        }
    }
}
