package app.presentation.actions

import java.util.TimerTask

/**
 * Task that periodically triggers the user's callback to inform them of ad progress.
 */
class AdProgressTask(val videoAdController: VideoAdController) : TimerTask() {
    /**
     * Runs on the Timer thread, and currentAdMediaInfo must already be set by loadAd.
     */
    override fun run() {
        videoAdController.callbacks.forEach {
            it.onAdProgress(videoAdController.currentAdMediaInfo!!, videoAdController.adPlayerAdapter.getAdProgress())
        }
    }
}
