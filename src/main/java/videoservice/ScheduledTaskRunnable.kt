package videoservice

import app.notification2.applySchedulers
import app.notification2.subscribeSilently
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import connectivity.runOnUiThread

/**
 * The video service's periodic task while it plays, run on its executor: kind 0 (a live show,
 * once a minute) reports the show's playback, advancing the kept position by that minute; any
 * other kind (every 200 ms) hands the position to the screens. The player is read on the main
 * thread.
 */
class ScheduledTaskRunnable(private val service: PremiumVideoPlayerServiceImpl, private val kind: Int) : Runnable {
    override fun run() {
        runOnUiThread(service) {
            if (kind == 0) {
                service.liveShow?.let { show ->
                    service.playerController.playbackManager
                        .logLiveShowPlayback(show, service.position, service.sessionId)
                        .applySchedulers()
                        .subscribeSilently()
                    service.position += 60000L
                }
            } else {
                val player = service.player
                service.listeners.forEach {
                    (it as PremiumVideoPlayerActivity).updateProgress(player.currentPosition, player.duration)
                }
            }
        }
    }
}
