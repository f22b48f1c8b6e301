/*
 * Loads a track queue into the music player service once a bind completes. Variant 0 quits
 * playback first, variant 1 unbinds through a RecentProductView's context, and any other variant
 * unbinds through a MyDownloadsActivity. The owner is typed as KeyEvent.Callback and cast per
 * variant, so the owner given must match the variant.
 */
package app.home2

import android.content.ComponentName
import android.os.IBinder
import android.view.KeyEvent
import app.player4.MusicPlayerBinder
import app.player4.PlaybackControls
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.track.model.Track
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

class PlayerServiceConnection(
    private val list: ArrayList<Track>,
    private val position: Int,
    private val flag: Boolean,
    private val owner: KeyEvent.Callback,
    private val variant: Int,
) : ServiceConnectionListener {
    /**
     * Reorders its arguments into the primary constructor and fixes the variant at 0.
     */
    constructor(owner: RecentProductView, position: Int, list: ArrayList<Track>, flag: Boolean) : this(list, position, flag, owner, 0)

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (variant) {
            0 -> {
                // The binder must be a MusicPlayerBinder, or the cast throws.
                val playerService = (binder as MusicPlayerBinder).service
                val action = { playerService.loadTracks(list, null, position, autoPlay = flag) }
                // Quits current playback first and loads the queue once it has quit. This
                // variant does not unbind itself.
                playerService.quitPlayback(false, false, action)
            }
            1 -> {
                val playerService = (binder as MusicPlayerBinder).service
                // Unbinds right after loading, so each connection is used once.
                playerService.loadTracks(list, null, position, autoPlay = flag)
                (owner as RecentProductView).context.unbindService(this)
            }
            else -> {
                val playerService = (binder as MusicPlayerBinder).service
                // Passes the index by name and leaves the second parameter at its default, where
                // the other variants pass null.
                playerService.loadTracks(list, index = position, autoPlay = flag)
                (owner as MyDownloadsActivity).unbindService(this)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (variant) {
            0 -> c_2.s(name)
            1 -> c_2.s(name)
            else -> c_2.s(name)
        }
    }
}
