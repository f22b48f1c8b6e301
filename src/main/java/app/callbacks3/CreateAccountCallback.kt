/*
 * Configures the ConfirmationDialog passed in as target for the account-creation screen, whatever
 * index was given. It sets the title from a string resource, a close label translated under the
 * key close_button, and CreateAccountAction index 2 as the close handler.
 */
package app.callbacks3

import app.service.ConfirmationDialog
import com.galraro.presentation.tplogin.view.CreateAccountActivity

class CreateAccountCallback(
    private val index: Int,
    private val activity: CreateAccountActivity
) : (Any?) -> Unit {

    override operator fun invoke(target: Any?) {
        when (index) {
            else -> {
                // Every index expects a ConfirmationDialog. Any other target throws
                // ClassCastException here.
                val dialog = (target as ConfirmationDialog)
                dialog.title = activity.getString(2131953164)
                dialog.closeText = activity.translations.translate(activity, "close_button")
                dialog.onClose = CreateAccountAction(activity, 2)
            }
        }
    }
}
