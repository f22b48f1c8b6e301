package app.lanranex

import app.dranera.DraneraCallbacks
import app.dispatch4.Logger
import app.mapping.PlaybackPolicy as EnvironmentImpl
import io.reactivex.rxjava3.core.SingleEmitter as ResultEmitter
import com.galraro.dranera.DraneraIQ

/**
 * Kind 0 asks the SDK to turn Dranera on, passing a kind 1 instance as its success callback. Kind
 * 1 completes the emitter.
 */
class DraneraActivator(val player: PlaybackController, val emitter: ResultEmitter<Any>, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Runs on the UI thread and asks the SDK to turn Dranera on
            0 -> DraneraIQ.getInstance()?.draneraOn(
                    DraneraActivator(player, emitter, 1),
                    DraneraCallbacks(2, player, emitter)
            )
            // Dranera has been turned on
            else -> {
                Logger.debug("Dranera RadioSDK --> MSG: dranera on success")
                val environment = player.environment as EnvironmentImpl
                // Auto-play is left pending only if a track may play now.
                player.pendingAutoPlay = environment.canPlayTrack()
                player.player.onDraneraOn(null)
                environment.onDraneraEnabled()
                environment.settings.setDraneraReady(true)
                Logger.debug("Dranera RadioSDK --> MSG: prepare completed")
                emitter.onSuccess(Any())
            }
        }
    }
}
