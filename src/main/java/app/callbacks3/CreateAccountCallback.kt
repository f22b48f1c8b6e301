package app.callbacks3

import app.service.ConfirmationDialog
import app.notification2.hide
import app.notification2.show
import com.galraro.presentation.tplogin.view.CreateAccountActivity

class CreateAccountCallback(
    private val index: Int,
    private val activity: CreateAccountActivity
) : (Any?) -> Unit {

    override operator fun invoke(target: Any?) {
        when (index) {
            // Index 0 handles the back press.
            0 -> {
                // Back press while the account is being created cancels the request
                if (activity.isFormSubmitting) {

                    // Clearing the flag and re-enabling the password fields returns the form to an
                    // editable state before the request is dropped.
                    activity.isFormSubmitting = false

                    activity.binding.run {
                        etPassword.isEnabled = true
                        etConfirmPassword.isEnabled = true
                    }
                    activity.binding.pbCreate.hide()
                    activity.binding.tvCreate.show()

                    activity.presenter.run {
                        // The submit handler starts a request only while pendingRequest is null,
                        // so this lets a new submit through.
                        pendingRequest = null

                        subscription?.dispose()
                    }
                } else {
                    activity.finishAfterTransition()
                }
            }
            else -> {
                // Any index other than 0 expects a ConfirmationDialog. Any other target throws
                // ClassCastException here.
                val dialog = (target as ConfirmationDialog)
                dialog.title = activity.getString(2131953164)
                dialog.closeText = activity.translations.translate(activity, "close_button")
                dialog.onClose = CreateAccountAction(activity, 2)
            }
        }
    }
}
