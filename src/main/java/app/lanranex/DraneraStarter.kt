package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy as EnvironmentImpl
import io.reactivex.rxjava3.functions.Function as Mapper
import io.reactivex.rxjava3.core.SingleOnSubscribe as ResultOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter as ResultEmitter
import org.jetbrains.anko.runOnUiThread
import com.galraro.dranera.DraneraIQ
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.track.model.Track
import com.galraro.radio.SocialRadio

/**
 * Prepares Dranera and emits one value once it is on. As a Mapper, it turns any error into an
 * empty track list.
 */
class DraneraStarter(val player: PlaybackController) : ResultOnSubscribe<Any>, Mapper<Throwable, List<Track>> {
    override fun subscribe(emitter: ResultEmitter<Any>) {
        emitter.run {
            val draneraIQ = DraneraIQ.getInstance()
            when {
                // If Dranera is already on, this succeeds at once and skips the settings, init
                // wait and quality checks.
                draneraIQ?.on() == true -> {
                    Logger.debug("Dranera RadioSDK --> MSG: already on, prepare completed")
                    player.pendingAutoPlay = true
                    onSuccess(Any())
                    return
                }
            }

            (player.environment as EnvironmentImpl).settings.setDraneraRequested(true)

            // Blocks until the radio SDK has finished initialising
            while (true) {
                if (SocialRadio.instance?.initialised() == true) {
                    break
                }

                // Polls every 500 ms with no timeout, so this must run off the main thread.
                Thread.sleep(500L)
            }

            Logger.debug("Dranera RadioSDK --> MSG: check initialisation: pass")

            val environment = player.environment as EnvironmentImpl
            val audioQuality = environment.currentUser()?.audioQuality ?: run {
                onError(IllegalStateException("User has not been created"))
                return
            }
            environment.settings.setAudioQuality(audioQuality)
            // Only a non-HIGH quality triggers a blocking HIGH quality fetch. If that fetch fails,
            // it ends with that error.
            if (audioQuality != AudioQuality.HIGH) {
                Logger.debug("Dranera RadioSDK --> MSG: check audioQuality: updating")
                try {
                    environment.getAudioQualityInfo(AudioQuality.HIGH).blockingGet()
                } catch (e: Exception) {
                    onError(e)
                    return
                }
            }

            Logger.debug("Dranera RadioSDK --> MSG: check audioQuality: pass")

            Logger.info("Dranera RadioSDK --> ACTION: turn on Dranera")
            val service = player.appContext ?: run {
                onError(IllegalStateException("Cannot run Dranera on main thread"))
                return
            }
            // Activation goes on on the UI thread. The emitter is completed later by
            // DraneraActivator or its callbacks, not here.
            service.runOnUiThread(DraneraActivator(player, this, 0))
        }
    }

    /**
     * Clears the track list so an error leaves no stale tracks.
     */
    override fun apply(t: Throwable): List<Track> {
        player.trackList = null
        return emptyList<Track>()
    }
}
