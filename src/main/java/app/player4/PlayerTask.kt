package app.player4

import app.player.LoadingAssetPlayer
import app.player3.PlayerEventAction
import app.product.PlaybackTickAction
import com.galraro.service.music.MusicPlayerServiceImpl
import ui.runOnUiThread

/**
 * Runnable that performs one of the player service's update tasks, selected by [kind].
 */
class PlayerTask(private val service: MusicPlayerServiceImpl, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 is the periodic tick, 1 raises UI event 7, and any other value raises event 6.
        when (kind) {
            0 -> {
                val svc = service
                val controller = svc.controller
                val currentPosition = svc.currentPlayer.currentPosition
                val cachedElapsedTime = controller.elapsedTime
                // The seek is scheduled only when the cached elapsed time is at least 1 ms and not
                // past the current position.
                if (1L <= cachedElapsedTime && cachedElapsedTime <= currentPosition) {
                    controller.scheduleSeek(cachedElapsedTime, 1000L)
                }

                // A value of -1 means no seek is pending. The seek runs once the position passes
                // it, then is cleared so it does not repeat.
                if (svc.currentPlayer.currentPosition > svc.pendingSeekMs && svc.pendingSeekMs != -1L) {
                    svc.currentPlayer.seekTo(svc.pendingSeekMs)
                    controller.updateFadeWindow(svc.pendingSeekMs)
                    svc.runOnUiThread(PlaybackTickAction(svc, svc.pendingSeekMs, 1))
                    svc.pendingSeekMs = -1L
                    svc.startProgressUpdates(svc.currentPlayer)
                    svc.currentPlayer.playWhenReady = true
                }

                val foregroundPlayer = svc.trackPlayers
                    .first { it != svc.currentPlayer } as LoadingAssetPlayer
                val foregroundPlayerPosition = foregroundPlayer.currentPosition
                // The value is -1 when there is no currentAsset3.
                controller.currentTime = if (controller.currentAsset3 != null) foregroundPlayerPosition else -1L

                svc.runOnUiThread(PlayerEventAction(svc, 5))
            }
            1 -> service.runOnUiThread(PlayerEventAction(service, 7))
            else -> service.runOnUiThread(PlayerEventAction(service, 6))
        }
    }
}
