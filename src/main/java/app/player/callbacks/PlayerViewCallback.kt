package app.player.callbacks

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.player4.MusicPlayerBinder
import com.galraro.presentation.player.view.ExpandedPlayerContentView

/**
 * The expanded player's callbacks, chosen by kind. Kind 0 sets up the queue sheet it is handed
 * with the player's repeat and shuffle state, kind 2 scrolls the lyric list to the row that was
 * just highlighted, and the other kinds send the service the player's playback speed: as the
 * intent they fill in, or, bound as a connection, straight to the bound service.
 */
class PlayerViewCallback(
    val playerView: ExpandedPlayerContentView,
    val kind: Int
) : (Any?) -> Unit, ServiceConnection {

    /** The view's own callback: it sends the playback speed, as the else kind does. */
    constructor(playerView: ExpandedPlayerContentView) : this(playerView, -1)

    override fun invoke(param: Any?) {
        when (kind) {
            2 -> playerView.binding.rvLyric.smoothScrollToPosition(param as Int)
            else -> ExpandedPlayerCallback(playerView, kind).invoke(param!!)
        }
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        (binder as MusicPlayerBinder).service.exoPlayer.setPlaybackSpeed(playerView.playbackSpeed)
        // The speed is handed over once; the connection is not kept.
        playerView.context.unbindService(this)
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit
}
