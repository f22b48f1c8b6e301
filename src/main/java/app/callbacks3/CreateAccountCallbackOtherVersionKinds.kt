// CreateAccountCallback's index 0 (the back press while the account is being made), moved here
// verbatim: nothing in this version builds index 0 (the sign-up presenter builds only the
// confirmation dialog's 1), and it reads a password field and request flag of another version.
package app.callbacks3

import app.notification2.hide
import app.notification2.show
import com.galraro.presentation.tplogin.view.CreateAccountActivity

class CreateAccountCallbackOtherVersionKinds(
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
        }
    }
}
