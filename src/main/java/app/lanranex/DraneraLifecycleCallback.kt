package app.lanranex

import app.dispatch4.Logger

/**
 * `kind` selects the action; every kind here returns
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
            else -> {
                // Any kind other than 0 completes the toggle with null.
                controller.player.onDraneraToggleCompleted(null)
                controller.environment.resetAdFlag()
                Unit
            }
        }
    }
}
