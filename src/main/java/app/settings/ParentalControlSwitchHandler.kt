package app.settings

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The parental-control switch of the account screen (kind 0 as first set, 1 and 2 as set again
 * after the switch was turned in code): turning it asks the presenter to expand or collapse the
 * options, with animation.
 */
class ParentalControlSwitchHandler(
    private val host: FenriRixSettingsView,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope, CompoundButton, Boolean) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, button: CompoundButton, checked: Boolean) {
        host.presenter.setParentalControl(checked, true)
    }
}
