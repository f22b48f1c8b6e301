// PlayerTask kind 0, the old crossfade engine's periodic tick over the service's two track players
// (app.player.LoadingAssetPlayer). Nothing builds PlayerTask with kind 0 (the HLS pre-buffer in
// PlayerCallbacksOtherVersionKinds.kt built kind 1), so the branch was moved here verbatim and stays
// out of the build with the engine.
package app.player4

import app.player.LoadingAssetPlayer
import app.player3.PlayerEventAction
import app.product.PlaybackTickAction
import com.galraro.service.music.MusicPlayerServiceImpl
import ui.runOnUiThread

class PlayerTaskOtherVersionKinds(private val service: MusicPlayerServiceImpl, private val kind: Int) : Runnable {
    override fun run() {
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
        }
    }
}
