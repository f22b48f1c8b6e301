/*
 * Receives the results of EmailOtpPresenter's two requests, with kind choosing the branch: 0 and 1
 * are success and failure of checking the code, 2 is a successful resend, and any other kind is a
 * failed resend. Each branch clears the matching observable first, so the presenter's guard allows
 * another attempt.
 */
package app.login.presenters

import android.os.Handler
import android.os.Looper
import com.galraro.R
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import app.productpicker.ExpandableSheetDialog
import extensions.asOAuthError
import app.notification2.hideView
import app.notification2.launchActivity
import extensions.showText
import app.notification2.showToast
import app.notification2.showView
import app.service.ConfirmationDialog

class OtpResultHandler(
        val presenter: EmailOtpPresenter,
        val kind: Int
        ) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when(kind) {
            0 -> {
                presenter.createAccountObservable = null
                // Without a stored address the branch stops after clearing the guard.
                val email = presenter.email?: return
                val router = presenter.router
                router.launchActivity(CreateAccountActivity::class) { it.putExtra("email_address", email) }
                // The screen closes 1000 ms after the next one is launched, on the main looper.
                Handler(Looper.getMainLooper()).postDelayed({ router.finish() }, 1000L)
            }
            1 -> {
                val it = arg as Throwable
                presenter.createAccountObservable = null
                val asOAuthError = it.asOAuthError()
                // The code string is parsed as an int, so "610" matches while a null or
                // non-numeric code falls to the general error branch.
                if (asOAuthError?.errorCode?.toIntOrNull() == 610) {
                    val view = presenter.view
                    // Either dialog finishes the screen when closed, so the form is left locked
                    // here.
                    if (view.config.passcodeEnabled)
                        ConfirmationDialog(view) { title = view.getString(R.string.otp_error_610); onClose = { view.finish() } }.show()
                    else {
                        ExpandableSheetDialog(view, 2131558525,
                                onDismissed = { view.finish() }
                        ).show()
                    }
                } else {
                    val view = presenter.view
                    val errorDescription = asOAuthError?.errorDescription
                    // Unlocks the form and empties the input, showing the server's description or
                    // a generic toast when there is none.
                    view.inProgress = false
                    if (errorDescription != null) view.showText(errorDescription)
                    else showToast(2131952205, view, 0)
                    view.binding.otpInput.isEnabled = true
                    view.binding.otpInput.setText(null)
                    view.binding.pbVerify.hideView(null)
                    view.binding.tvVerify.showView(null)
                }
            }
            2 -> {
                presenter.resendObservable = null
                presenter.view.showCreateAccountLayout()
            }
            else -> {
                presenter.resendObservable = null
                val view = presenter.view
                showToast(2131952205, view, 0)
                view.binding.tvResend.showView(null)
                view.binding.progressBarResend.hideView(null)
            }
        }
    }

}
