package app.lanranex

import app.dispatch4.Logger

/**
 * `kind` selects the action. Kind 1 returns a new DraneraStatusListener and the other kinds return
 * Unit.
 */
class DraneraLifecycleCallback(
    private val controller: PlaybackController,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                Logger.info("Dranera RadioSDK --> MSG: SDK initialise success")
                controller.initDranera()
                Unit
            }
            1 -> DraneraStatusListener(controller)
            else -> {
                // Any kind other than 0 or 1 completes the toggle with null.
                controller.player.onDraneraToggleCompleted(null)
                controller.environment.resetAdFlag()
                Unit
            }
        }
    }
}
