/*
 * Forwards an ExoPlayer's state changes to a PlayerEventListener.
 */
package events

import com.google.android.exoplayer2.Player
import controller.PlayerEventListener

/** Hands a TV player's state changes to its screen. */
class PlayerStateListener(private val listener: PlayerEventListener) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) = listener.onPlaybackChanged(playbackState)

    /**
     * True is reported as STATE_READY and false as STATE_IDLE, whatever the reason.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) =
        listener.onPlaybackUpdated(if (playWhenReady) Player.STATE_READY else Player.STATE_IDLE)
}
