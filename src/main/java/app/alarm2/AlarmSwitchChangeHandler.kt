package app.alarm2

import kotlin.coroutines.Continuation

/**
 * An alarm row's switch as a bind sets it: the alarm at the bound [position] and the new state go
 * to the adapter's switch callback. Called as a compiled suspend lambda (scope, button, checked,
 * continuation).
 */
class AlarmSwitchChangeHandler(
    private val adapter: AlarmAdapter,
    private val position: Int,
    private val continuation: Continuation<*>?
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, button: Any?, checked: Any?, continuation: Any?): Any? {
        adapter.onCheckedChangeListener(adapter.alarms[position], checked as Boolean)
        return Unit
    }
}
