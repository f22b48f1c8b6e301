package controller

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.player4.MusicPlayerBinder
import com.galraro.data.track.model.Track
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.music.model.TrackQueue
import tvplayer.TvPlaybackListener

/**
 * The TV player's controller: the music service's queue, bound while the TV player is open. The
 * TV player plays the queue's tracks itself, so the service's own playback pauses when it does.
 */
class PlayerController(private val context: Context) : ServiceConnection {

    var service: MusicPlayerServiceImpl? = null

    private var bound = false

    val listeners = ArrayList<PlayerEventListener>()

    /** The music service's queue, null until the service is bound or while it has none. */
    val queue: TrackQueue? get() = service?.controller?.queue

    init {
        bound = context.bindService(Intent(context, MusicPlayerServiceImpl::class.java), this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as MusicPlayerBinder).service
        // A player screen that is already listening plays the queue's current track.
        if (listeners.isNotEmpty()) playCurrent()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }

    fun addListener(listener: PlayerEventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeListener(listener: PlayerEventListener) {
        listeners.remove(listener)
    }

    /** The track that plays after the current one, or null. */
    fun nextTrack(): Track? = queue?.peekNext() as? Track

    fun resume() = playCurrent()

    fun setRepeatMode(mode: Int) {
        service?.controller?.setRepeatMode(mode)
    }

    /** Hands the queue's current track to the TV player's screens to load and play. */
    fun playCurrent() {
        val track = queue?.current() as? Track ?: return
        service?.controller?.pause()
        listeners.filterIsInstance<TvPlaybackListener>().forEach { it.loadNextTrack(track) }
    }

    /** Lets the music service go; [unbind] also ends the binding. */
    fun shutdown(unbind: Boolean) {
        listeners.clear()
        if (unbind && bound) {
            context.unbindService(this)
            bound = false
            service = null
        }
    }
}
