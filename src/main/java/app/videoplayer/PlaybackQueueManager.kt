/*
 * Keeps a video queue with its position and session id, and tells registered PlayerListener
 * objects about changes through onEvent codes and dedicated callbacks. Queue moves go through
 * advance and onCurrentTrackChanged. Repeat and shuffle settings are stored through the playback
 * use case and then mirrored into the queue. playVideo and pause act only on the objects that
 * setVideoPlayer stores, and release drops those objects again.
 */
package app.videoplayer

import adex.config.AppConfig
import app.data.PlaybackUseCase
import android.content.Context
import android.widget.FrameLayout
import app.presentation.actions.ImaAdController
import app.presentation.actions.VideoAdController
import com.galraro.data.track.model.Track
import com.galraro.service.video.model.VideoQueue
import app.notification2.applySchedulers as ioUi
import app.notification2.subscribeIgnoringResult as subscribeIgnoring
import app.resources.ResourceUtils

class PlaybackQueueManager(val playbackManager: PlaybackUseCase, val config: AppConfig) {

    var playerDelegate: ImaAdController? = null

    var queue: VideoQueue? = null

    var lastPosition: Long = 0

    var sessionId: String? = null

    val callbacks: MutableList<PlayerListener> = mutableListOf()

    // region CurrentlyPlaying

    companion object {

        // Reads the stored repeat count and moves it on: 0 becomes 2, and 2 becomes 1 when
        // repeatOneEnabled is set or 0 otherwise. Any other value, such as 1, becomes 0.
        fun cycleRepeatMode(manager: PlaybackQueueManager) = with(manager) {
            val mode = when (playbackManager.getRepeatCount(true)) {
                0 -> 2
                2 -> if (config.repeatOneEnabled) 1 else 0
                else -> 0
            }
            setRepeatMode(mode)
        }

        fun toggleShuffle(manager: PlaybackQueueManager) = with(manager) {
            val shuffleFlag = !playbackManager.getShuffle(true)
            playbackManager.setShuffle(shuffleFlag, true)

            // Reads the flag back after storing it, so the queue follows the stored value;
            // listeners are told only when a queue exists.
            if (playbackManager.getShuffle(true)) {
                queue?.enableShuffle()
            } else {
                queue?.disableShuffle()
            }

            if (null != queue) {
                callbacks.forEach {
                    it.onShuffleModeChanged(queue!!.shuffleMode)
                }
            }
        }
    }

    fun reset() {
        queue = null
        lastPosition = 0
        sessionId = null
        playbackManager.resetSessionFlags()
        callbacks.forEach {
            it.onEvent(3, null)
        }
    }

    /**
     * Needs a loaded queue, since queue!! throws otherwise. A null current track sends event 0;
     * otherwise listeners get the track, and its product details are fetched with the result
     * ignored.
     */
    fun onCurrentTrackChanged() {
        lastPosition = 0L
        val currentVideo = queue!!.current() as Track?
        if (currentVideo == null) {
            callbacks.forEach {
                it.onEvent(0, null)
            }
        } else {
            callbacks.forEach {
                it.onTrackChanged(currentVideo)
            }
            (queue?.current() as Track?)?.let {
              playbackManager.fetchProductDetails(it.playerSource!!).ioUi().subscribeIgnoring()
            }
        }
    }

    /**
     * Sends event 0 when there is no queue or next() returns null, and event 1 when the queue has
     * no next item; otherwise it hands over to onCurrentTrackChanged.
     */
    fun advance() {
        queue?.let {
            with(it) {
                if (!hasNext()) {
                    callbacks.forEach {
                        it.onEvent(1, null)
                    }
                    return
                }
                val selectedVideo = next()
                if (null != selectedVideo) {
                    onCurrentTrackChanged()
                } else {
                    callbacks.forEach {
                        it.onEvent(0, null)
                    }
                }
            }
        } ?: run {
            callbacks.forEach {
                it.onEvent(0, null)
            }
        }
    }

    /**
     * The mode is stored first and then set on the queue; listeners get the value read back from
     * the queue.
     */
    fun setRepeatMode(mode: Int) {
        playbackManager.setRepeatCount(mode, true)
        queue?.let {
            it.repeatMode = mode
        }
        callbacks.forEach {
            // Reports the requested mode when no queue is loaded.
            it.onRepeatModeChanged(queue?.repeatMode ?: mode)
        }
    }

    /**
     * Sends event 4 only when a queue exists, that queue disallows explicit tracks and its current
     * track is explicit; every other case, including no queue, sends event 5.
     */
    fun checkExplicit() {
        if (null != queue && !queue!!.explicitTracksEnabled) {
            val track: Track? = queue!!.current()?.let {
                it as Track
            }
            if (null != track && track.isExplicit) {
                callbacks.forEach {
                    it.onEvent(4, null)
                }
                return
            }
        }
        callbacks.forEach {
            it.onEvent(5, null)
        }
    }


    // endregion

    // region Player

    /** The screen's ad player, which plays the queue's videos and the ads around them. */
    private var adVideoPlayer: VideoAdController? = null

    fun setVideoPlayer(context: Context, containerView: FrameLayout, adVideoPlayer: VideoAdController) {
        this.adVideoPlayer = adVideoPlayer
        playerDelegate = ImaAdController(context, containerView, adVideoPlayer, config)
    }

    /** Plays the video's stream [location], after the ads that are due. */
    fun playVideo(location: String, sessionId: String?, closedCaptions: List<Any?>) {
        // Always passes true as the last argument, whereas VideoPlaybackController.play decides
        // that argument from its ad counter.
        playerDelegate?.requestAds(location, sessionId, closedCaptions, true)
    }

    /** Stops playing (the ad or the video) while the screen is away. */
    fun pause() {
        adVideoPlayer?.pausePlayback()
    }

    fun release() {
        playerDelegate?.release()
        playerDelegate = null
        adVideoPlayer = null
    }

    // endregion

    // region Callbacks

    fun removeCallback(callback: PlayerListener) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: PlayerListener) {
        callbacks.add(callback)

        if (null != queue) {
            val bundle = ResourceUtils.createBundle(
                    "current_index_key" to queue?.indexInDisplayOrder,
                    "current_track_id_key" to queue?.current()?.let { it as Track }?.id
            )

            // The bundle holds the display-order index and the current track's id, and it goes to
            // every listener, not only the one just added.
            callbacks.forEach {
                it.onEvent(2, bundle)
            }
        }
    }

    /**
     * Needs a loaded queue, and a null from counts as the current item. For example, with from
     * equal to currentIndex and reset false, the item is removed, a stored repeat count of 1 is
     * switched to 2, and advance() moves on. An emptied queue then calls reset(); otherwise event
     * 2 reports the new position.
     */
    fun removeFromQueue(from: Int?, reset: Boolean) = with(queue!!) {
        val isCurrent = (from != null && from == currentIndex) || from == null
        queue!!.remove(from ?: queue!!.currentIndex)
        if (reset && isCurrent) {
            currentIndex++
        }
        // When the removal leaves no current item and the stored repeat count is 1 or 2, the index
        // wraps to 0.
        if (queue!!.current() == null && (playbackManager.getRepeatCount(idle = true) == 2 || playbackManager.getRepeatCount(idle = true) == 1)) queue!!.currentIndex = 0
        if (isCurrent) {
            if (playbackManager.getRepeatCount(idle = true) == 1) this@PlaybackQueueManager.setRepeatMode(2)
            if (!reset) advance()
        }
        if (queue!!.isEmpty()) {
            reset()
        } else {
            val bundle = ResourceUtils.createBundle(
                    "current_index_key" to queue?.indexInDisplayOrder,
                    "current_track_id_key" to queue?.current()?.let { it as Track }?.id
            )

            callbacks.forEach {
                it.onEvent(2, bundle)
            }
        }
    }

}
