// MultiTaskHandler's kind 10 (its (Boolean, Boolean) constructor) and its media-load listener role
// (onLoadStarted/onLoadCompleted/onLoadCanceled/onLoadError and the empty source callbacks), moved here
// verbatim: the listener is LoadingAssetPlayer's mediaSourceEventListener, part of the old crossfade engine
// that is left out for good, and no project code constructs kind 10 or the listener.
package app.dispatch5

import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.google.android.exoplayer2.source.LoadEventInfo
import com.galraro.service.music.MusicPlayerServiceImpl
import app.dispatch4.Logger
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId as MediaLoadSource
import app.lanranex.TrackProductMediaAsset
import servicetasks.ServiceRunnable
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.source.MediaSourceEventListener as MediaLoadListener

class MultiTaskHandlerOtherVersionKinds : MediaLoadListener {
    val kind: Int
    var value: Int = 0
    var target: Any? = null

    /**
     * value is 1 when either flag is set and 0 only when both are false.
     */
    constructor(first: Boolean, second: Boolean) {
        this.kind = 10
        this.value = if (!first && !second) 0 else 1
    }

    /**
     * Events from players other than the current one are ignored. The progress task runs at once
     * and then every 83 ms, and this player's last played position restarts at 0.
     */
    override fun onLoadStarted(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        if (player == currentIndex) {
            Logger.log("--------> Source Load Started Player $player")
            // Cancels any earlier pending load before a new executor replaces the service's one.
            service.cancelPendingLoad()
            val executor = Executors.newScheduledThreadPool(1)
            service.progressExecutor = executor
            service.progressTask = executor.scheduleWithFixedDelay(ServiceRunnable(service, 0), 0L, 83L, TimeUnit.MILLISECONDS)
            service.lastPlayedIds.set(player, 0L)
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, source: MediaLoadSource?, data: MediaLoadData) {
    }

    fun onDetach(source: MediaLoadSource) {
    }

    override fun onLoadCompleted(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        if (player == currentIndex) {
            Logger.log("--------> Source Load Completed Player $player")
            val controller = service.getController()
            val resumePosition = controller.resumePosition
            if (resumePosition > 0L) {
                controller.restorePosition(resumePosition, 1000L)
            }
            val preBuffered = controller.preBufferedAsset
            if (preBuffered == null) {
                if (controller.source != null && controller.upcomingAsset is TrackProductMediaAsset) {
                    // While the controller is busy the prefetch is only flagged to run later; the
                    // next track is still announced below.
                    if (controller.isBusy) {
                        Logger.log("--------> Pre buffer delayed due to cross fade")
                        controller.preBufferPending = true
                    } else {
                        Logger.log("--------> Start pre buffer after track loaded")
                        controller.prefetchNextTrack()
                    }
                    val playerService = controller.player
                    val id = controller.upcomingAsset!!.id
                    val isEpisode = (controller.upcomingAsset as TrackProductMediaAsset).product is Episode
                    val isChapter = (controller.upcomingAsset as TrackProductMediaAsset).product is AudiobookChapter
                    playerService.notifyTrackReady(id, isEpisode, isChapter)
                }
            } else {
                Logger.log("--------> Pre-buffered track ready " + preBuffered.id)
                // A pre-buffered track is ready: the stored position is reset to -1 and the
                // pending flag is set.
                controller.lastPosition = -1L
                controller.preBufferPending = true
                val playerService = controller.player
                val id = controller.preBufferedAsset!!.id
                val isEpisode = (controller.preBufferedAsset as TrackProductMediaAsset).product is Episode
                val isChapter = (controller.preBufferedAsset as TrackProductMediaAsset).product is AudiobookChapter
                playerService.notifyTrackReady(id, isEpisode, isChapter)
            }
            service.cancelPendingLoad()
            // Records where this player now is, so later events read its real position.
            service.lastPlayedIds.set(player, service.trackPlayers[player].currentPosition())
        }
    }

    override fun onLoadCanceled(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        // A ready source ends the pending load and stores the player's current position.
        if (player == currentIndex) {
            service.cancelPendingLoad()
            service.lastPlayedIds.set(player, service.trackPlayers[player].currentPosition())
        }
    }

    fun onSourceEnd(source: MediaLoadSource) {
    }

    fun onSourceRelease(source: MediaLoadSource) {
    }

    /**
     * An error for the current player is handled like a ready source: the pending load is
     * cancelled and the position stored.
     */
    override fun onLoadError(windowIndex: Int, source: MediaLoadSource?, info: LoadEventInfo, data: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        val service = target as MusicPlayerServiceImpl
        val currentIndex = service.currentPlayerIndex
        val player = value
        if (player == currentIndex) {
            service.cancelPendingLoad()
            service.lastPlayedIds.set(player, service.trackPlayers[player].currentPosition())
        }
    }
}
