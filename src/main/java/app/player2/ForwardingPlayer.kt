/*
 * Forwards player control to the controller returned by getPlayer(), so a subclass supplies that
 * controller, its renderers, a completion check and asset preparation. Most overrides pass the
 * call straight through. Only setVolume and setVideoSurface add logic: they turn a value into
 * messages addressed to renderers from getVideoRenderers() and hand them to the delegate. The
 * surface field is the only state these methods keep, and setVideoSurface reads it before
 * overwriting it to choose how the messages are sent.
 */
package app.player2

import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.source.TrackGroupArray
import com.galraro.data.stream.model.MediaAsset
import tracks.SelectedTracks

/**
 * getPlayer() is called afresh on each forwarding call, so a subclass that swaps its controller
 * changes the target of later calls.
 */
abstract class ForwardingPlayer : PlayerController {

    /**
     * Last surface given to setVideoSurface, or null before the first call.
     */
    var surface: Surface? = null
    var sessionId: Int? = null

    override fun seekToWindow(windowIndex: Int, positionMs: Long) =
        getPlayer().seekToWindow(windowIndex, positionMs)

    override fun addListener(listener: PlayerEventListener) =
        getPlayer().addListener(listener)

    override fun isShuffled(): Boolean =
        getPlayer().isShuffled()

    override fun getPlaybackParameters2(): ContextServices =
        getPlayer().getPlaybackParameters2()

    override fun getCurrentTrackSelections2(): SelectedTracks =
        getPlayer().getCurrentTrackSelections2()

    override fun getCurrentPosition(): Long =
        getPlayer().getCurrentPosition()

    override fun seekTo(position: Long) =
        getPlayer().seekTo(position)

    override fun getRendererType(index: Int): Int =
        getPlayer().getRendererType(index)

    override fun isCurrentlyPlayingAd(): Boolean =
        getPlayer().isCurrentlyPlayingAd()

    override fun getCurrentTrackGroups2(): TrackGroupArray =
        getPlayer().getCurrentTrackGroups2()

    override fun isPrepared(): Boolean =
        getPlayer().isPrepared()

    override fun setShuffleEnabled(enabled: Boolean) =
        getPlayer().setShuffleEnabled(enabled)

    override fun removeListener(listener: PlayerEventListener) =
        getPlayer().removeListener(listener)

    override fun getStats(): AdapterAction? =
        getPlayer().getStats()

    override fun getApplicationLooper2(): Looper =
        getPlayer().getApplicationLooper2()

    override fun hasNext(): Boolean =
        getPlayer().hasNext()

    override fun isLoading(): Boolean =
        getPlayer().isLoading()

    override fun getPlayerState(): Int =
        getPlayer().getPlayerState()

    override fun getRepeatMode(): Int =
        getPlayer().getRepeatMode()

    /**
     * The spread operator passes the messages on as separate vararg items rather than as one
     * array.
     */
    override fun sendMessagesAsync(vararg messages: UserActionHost) =
        getPlayer().sendMessagesAsync(*messages)

    override fun sendMessages(vararg messages: UserActionHost) =
        getPlayer().sendMessages(*messages)

    override fun getTotalBufferedDuration(): Long =
        getPlayer().getTotalBufferedDuration()

    override fun getPlaybackState(): Int =
        getPlayer().getPlaybackState()

    override fun isPlaying(): Boolean =
        getPlayer().isPlaying()

    override fun getPlaybackStateOrdinal(): Int =
        getPlayer().getPlaybackStateOrdinal()

    override fun getCurrentWindowIndex(): Int =
        getPlayer().getCurrentWindowIndex()

    override fun setPlaybackParameters(parameters: ContextServices) =
        getPlayer().setPlaybackParameters(parameters)

    fun setVolume(volume: Float) {
        // Every renderer gets the volume, whatever its kind, and all messages go through
        // sendMessages, never the async variant.
        getVideoRenderers().forEach {
            getPlayer().sendMessages(UserActionHost(it, 2, volume))
        }
    }

    override fun setRepeatMode(kind: Int) =
        getPlayer().setRepeatMode(kind)

    abstract fun isCompleted(): Boolean

    override fun getPlaybackError(): VideoPlayer? =
        getPlayer().getPlaybackError()

    override fun getContentPosition(): Long =
        getPlayer().getContentPosition()

    override fun getCurrentTimeline2(): ArtistPlaylistEvent =
        getPlayer().getCurrentTimeline2()

    override fun hasPrevious(): Boolean
        = getPlayer().hasPrevious()

    override fun getBufferedPosition(): Long
        = getPlayer().getBufferedPosition()

    override fun setStopped(stopped: Boolean) =
        getPlayer().setStopped(stopped)

    override fun setPlayWhenReady(playWhenReady: Boolean) =
        getPlayer().setPlayWhenReady(playWhenReady)

    override fun getDuration(): Long =
        getPlayer().getDuration()

    /**
     * Target of every forwarding override here; it must be ready before any of them runs.
     */
    abstract fun getPlayer(): PlayerController

    abstract fun getVideoRenderers(): Array<Renderer>

    fun setVideoSurface(surface: Surface?) {
        // Only renderers of kind 2 receive the surface
        val renderers = getVideoRenderers()
            .filter { it.kind == 2 }
            .map { UserActionHost(it, 1, surface) }
        // A new non-null surface goes out via sendMessagesAsync, while null or the same surface
        // again uses sendMessages. For example, passing A and then B is async both times, but
        // passing B again, or null, is not.
        if (surface != null && surface != this.surface) {
            getPlayer().sendMessagesAsync(*renderers.toTypedArray())
        } else {
            getPlayer().sendMessages(*renderers.toTypedArray())
        }
        // Saved only after sending, so the check above compares against the previous surface
        // rather than the one just passed.
        this.surface = surface
    }

    abstract fun prepareAsset(asset: MediaAsset, flag: Boolean)
}
