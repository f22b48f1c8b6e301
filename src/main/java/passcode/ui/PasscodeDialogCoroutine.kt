/*
 * Runs the passcode dialog's click as a suspend lambda taking a scope and the clicked view,
 * neither of which is used; the integer code fixed at construction picks the branch.
 */
package passcode.ui

import android.view.View
import app.productpicker.ProductSheet
import kotlinx.coroutines.CoroutineScope
import app.notification2.hideKeyboard

// Click handler for the passcode dialog: 0 dismisses it, anything else hides the keyboard.
class PasscodeDialogCoroutine(private val dialog: ProductSheet, private val source: Int) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (source) {
            0 -> this.dialog.dismiss()
            else -> {
                // Focus is cleared from the passcode field before the keyboard is hidden from that
                // same field.
                this.dialog.passcodeBinding.etPasscode.clearFocus()
                val view2 = this.dialog.passcodeBinding.etPasscode
                view2.hideKeyboard()
            }
        }
    }
}
