/*
 * Handles three email OTP activity callbacks chosen by mode, as a one-argument function whose
 * argument and result types depend on that mode: placeholder filling, back press, and
 * ConfirmationDialog setup.
 */
package app.callbacks3

import androidx.activity.OnBackPressedCallback
import app.notification2.hideView
import app.notification2.showView
import app.service.ConfirmationDialog
import com.galraro.R
import com.galraro.presentation.tplogin.view.EmailOtpActivity

class EmailOtpCallbacks(
    private val activity: EmailOtpActivity,
    private val mode: Int
): (Any?) -> Any? {
    override fun invoke(contractName: Any?): Any? {
        return when(mode) {
            // Replaces [email] placeholder with the user's email address
            0 -> {
                (contractName as String?)?.replace(
                    "[email]",
                    activity.intent.extras?.getString("email_address") ?: "[email]",
                    false
                )
            }
            // Back press: cancels a running verification, otherwise finishes the Activity
            1 -> {
                // The cast only checks the argument's type and throws ClassCastException for
                // anything else.
                contractName as OnBackPressedCallback
                // When the flag is set, it is cleared, PIN entry and the verify label are
                // restored, and the presenter's pending observable is dropped and its subscription
                // disposed if present, while the Activity stays open.
                if(activity.isResendEnabled) {
                    activity.isResendEnabled = false
                    activity.binding.etPin.isEnabled = true
                    activity.binding.pbVerify.hideView(null)
                    activity.binding.tvVerify.showView(null)
                    val presenter = activity.presenter
                    presenter.createAccountObservable = null
                    presenter.createAccountSubscription?.dispose()
                } else activity.finishAfterTransition()
                Unit
            }
            // Configures the popup message dialog
            else -> {
                val dialog = contractName as ConfirmationDialog
                dialog.title = activity.getString(R.string.email_otp_dialog_title)
                dialog.description = activity.getString(R.string.email_otp_dialog_subtitle)
                dialog.closeText = activity.translations.translate(activity,"close_button")
                // Closing the dialog runs EmailOtpActionHandler in mode 0, which opens
                // HPRegistrationSelectionActivity.
                dialog.onClose = { EmailOtpActionHandler(
                    activity = activity,
                    mode = 0
                ).invoke() }
                Unit
            }
        }
    }
}
