package coroutines

import android.view.View
import app.notification2.ViewUtils
import kotlin.coroutines.Continuation

/**
 * The phone screens' focus handler for their text field (kind 3: the OTP pin, 4: the number):
 * the field that gains focus brings up the keyboard, the one that loses it puts it away.
 * Compiled suspend-lambda form: (scope, view, hasFocus, continuation).
 */
class FocusChangeCoroutine(
    val activity: Any,
    val completion: Continuation<*>?,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, view: Any?, hasFocus: Any?, continuation: Any?): Any? {
        val field = view as View
        if (hasFocus as Boolean) ViewUtils.showKeyboard(field) else ViewUtils.hideKeyboard(field)
        return Unit
    }
}
