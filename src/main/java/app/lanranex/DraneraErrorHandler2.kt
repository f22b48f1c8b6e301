/*
 * Handles a failed attempt to switch dranera off. It casts the error and status, logs the error
 * name, and reports the toggle as still on. It then resets the policy's ad flag and stores the
 * setting as enabled. Finally it either reloads tracks or runs the completion callback.
 */
package app.lanranex

import app.dranera.ActionCallback
import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import com.galraro.dranera.model.DraneraIQStatus
import com.galraro.automixcommon.model.DraneraIQError

class DraneraErrorHandler2(val viewModel: FooterClickListener, val notify: Boolean, val onComplete: (() -> Unit)?) : (Any, Any?) -> Unit {

    override fun invoke(error: Any, status: Any?) {
        error as DraneraIQError
        status as DraneraIQStatus?
        Logger.error("Dranera --> ERROR: Dranera off error " + error.name)
        // Turning dranera off failed, so the toggle reports true and the setting is stored as
        // still enabled.
        viewModel.player.onDraneraToggleCompleted(true)
        // environment must be a PlaybackPolicy, or this cast throws before the setting is stored.
        val defaultPlaybackPolicy = viewModel.environment as PlaybackPolicy
        defaultPlaybackPolicy.resetAdFlag()
        val settingRepository = defaultPlaybackPolicy.settingRepository
        settingRepository.setDraneraEnabled(true)

        // With notify, onComplete goes to loadTracks inside an ActionCallback of kind 2 instead of
        // being called here. Without notify it runs at once, and nothing happens if it is null.
        if (notify) {
            viewModel.lastUpdateTime = viewModel.position
            viewModel.loading = false
            viewModel.loadTracks(ActionCallback(2, onComplete))
        } else {
            onComplete?.invoke()
        }
    }
}
