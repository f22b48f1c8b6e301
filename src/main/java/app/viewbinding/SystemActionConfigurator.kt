/*
 * Fills in an ActionBuilder for one of three system actions chosen by caseIndex. Each branch
 * enables the builder, sets the action name, adds any parameter, and attaches a
 * SystemActionPresenter that shares the same handler.
 */
package app.viewbinding

import app.lanranex.SwitchTask
import templates.ActionBuilder
import templates.ValueType

// Configures one of the built-in system action templates; caseIndex selects which one.
class SystemActionConfigurator(
    @JvmField val systemActionHandler: SwitchTask,
    @JvmField val caseIndex: Int,
) : (ActionBuilder) -> Unit {
    override fun invoke(function: ActionBuilder) {
        when (caseIndex) {
            0 -> {
                function.isEnabled = true
                function.setAction("ctsystem_openurl")
                function.addParameter("Android", ValueType.STRING, "")
                function.presenter = SystemActionPresenter(systemActionHandler, 0)

            }

            1 -> {
                function.isEnabled = true
                function.setAction("ctsystem_apprating")
                function.presenter = SystemActionPresenter(systemActionHandler, 1)

            }

            else -> {
                // Any caseIndex other than 0 or 1, negatives included, lands here, yet the
                // presenter always receives index 2.
                function.isEnabled = true
                function.setAction("ctsystem_pushpermission")
                function.addParameter("fbSettings", ValueType.BOOLEAN, false)
                function.presenter = SystemActionPresenter(systemActionHandler, 2)

            }
        }
    }
}
