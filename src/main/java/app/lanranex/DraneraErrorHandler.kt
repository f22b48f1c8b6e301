/*
 * Routes a Dranera failure to the player according to the kind the handler was built with. Kinds 2
 * and 6 each drop one specific error and forward the rest. Kind 11 turns a missing seek track into
 * a skip along the queue. Kinds 15 and 16 finish a failed on/off toggle through
 * onDraneraToggleCompleted instead of onDraneraError. Any kind outside 0 to 26 logs the error,
 * forwards it and clears both environment flags.
 */
package app.lanranex

import app.dispatch4.Logger
import com.galraro.dranera.model.DraneraIQStatus
import com.galraro.automixcommon.model.DraneraIQError

/**
 * One handler type serves many Dranera calls, and `kind` selects how that call's error is handled.
 * Most kinds just forward the error to the player.
 */
class DraneraErrorHandler(
    private val controller: PlaybackController,
    private val kind: Int
) : Function2<DraneraIQError, DraneraIQStatus?, Unit> {
    override fun invoke(draneraIQError: DraneraIQError, status: DraneraIQStatus?) {
        when (kind) {
            0 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            1 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            2 -> {
                // Kind 2 treats REORDER_MISSING_TRACK as silent, and the player sees every other
                // error.
                if (draneraIQError != DraneraIQError.REORDER_MISSING_TRACK) {
                    controller.player.onDraneraError(draneraIQError)
                }
            }
            3 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            4 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            5 -> {
                controller.player.onDraneraError(draneraIQError)
                // Kind 5 forwards the error and then also clears the environment's session flag.
                controller.environment.clearSessionFlag()
            }
            6 -> {
                // Kind 6 ignores STOP_LOOPING_NO_LOOPING_TRACK and forwards any other error.
                if (draneraIQError != DraneraIQError.STOP_LOOPING_NO_LOOPING_TRACK) {
                    controller.player.onDraneraError(draneraIQError)
                }
            }
            7 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            8 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            9 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            10 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            11 -> {
                if (draneraIQError == DraneraIQError.SEEK_NO_TRACK_AVAILABLE) {
                    // When seeking finds no track, nothing is forwarded. If a queue exists and
                    // next() returns non-null, playback skips to the queue's currentIndex as read
                    // after that call. With no queue or a null result, the error is dropped.
                    if (controller.queue?.next() != null) {
                        controller.skipToIndex(controller.queue!!.currentIndex)
                    }
                } else {
                    // Any other error under kind 11 goes to the player as usual.
                    controller.player.onDraneraError(draneraIQError)
                }
            }
            12 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            13 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            14 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            15 -> {
                // For kind 15, switching Dranera off failed. The toggle completes with true and
                // the setting is written back to enabled, so both agree that Dranera is still on.
                Logger.error("Dranera --> ERROR: Dranera off error " + draneraIQError.name)
                controller.player.onDraneraToggleCompleted(true)
                controller.environment.resetAdFlag()
                (controller.environment as app.mapping.PlaybackPolicy).settingRepository.setDraneraEnabled(true)
            }
            16 -> {
                // For kind 16, switching Dranera on failed. The toggle completes with false, and
                // the session flag is cleared along with the ad flag.
                Logger.error("Dranera --> ERROR: Dranera on error " + draneraIQError.name)
                controller.player.onDraneraToggleCompleted(false)
                controller.environment.resetAdFlag()
                controller.environment.clearSessionFlag()
            }
            17 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            18 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            19 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            20 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            21 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            22 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            23 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            24 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            25 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            26 -> {
                controller.player.onDraneraError(draneraIQError)
            }
            else -> {
                // Kinds not listed above, including negative ones, end up here. The log text says
                // draneraOn whatever the kind, and the session and ad flags are both cleared after
                // the error is forwarded.
                Logger.error("Dranera --> ERROR: draneraOn error " + draneraIQError.name)
                controller.player.onDraneraError(draneraIQError)
                controller.environment.clearSessionFlag()
                controller.environment.resetAdFlag()
            }
        }
    }
}
