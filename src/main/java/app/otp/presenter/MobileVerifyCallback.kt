/*
 * Turns the outcome of MobileVerifyPresenter's number request into navigation or an error display:
 * kind 0 receives the success and any other kind the error. Both branches clear pendingLoad first,
 * so onResume does not subscribe again. The small openActivity helper that the error branch uses
 * to start the subscribe process lives here too.
 */
package app.otp.presenter

import app.notification2.ViewUtils
import app.notification2.parseOAuthError
import com.galraro.presentation.subscription.view.SubscribeProcessActivity

class MobileVerifyCallback(private val kind: Int, private val presenter: MobileVerifyPresenter) :
    (Any?) -> Unit {
    /** The form the click coroutines build it in, presenter first. */
    constructor(presenter: MobileVerifyPresenter, kind: Int) : this(kind, presenter)

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                presenter.pendingLoad = null
                val presenter = presenter
                // The provider the presenter normalised goes on with the number to the next step.
                presenter.router.submitMsisdn(presenter.otpProvider)
            }

            else -> {
                val throwable = it as Throwable
                presenter.pendingLoad = null
                val oAuthError = throwable.parseOAuthError()
                if (oAuthError != null) {
                    // Code 600 re-enables the continue button, swaps its spinner back for its
                    // label and opens the subscribe process for result code 1. Code 603 shows the
                    // request-failed message. Other codes, and errors that do not parse, show the
                    // generic error.
                    if (oAuthError.errorCode?.toIntOrNull() == 600) {
                        val activity = presenter.router
                        activity.isVerifying = false
                        activity.binding.flContinue.isEnabled = true
                        ViewUtils.hide(activity.binding.pbContinue, null)
                        ViewUtils.show(activity.binding.tvContinue, null)
                        activity.openActivity<SubscribeProcessActivity> {
                            resultCode = 1
                        }
                    } else if (oAuthError.errorCode?.toIntOrNull() == 603) {
                        presenter.view.showRequestFailed()
                    } else {
                        presenter.view.showError(null)
                    }
                } else {
                    presenter.view.showError(null)
                }
            }
        }
    }
}

/** How a screen opened by [openActivity] starts: a [resultCode] above 0 starts it for that result. */
class ActivityStart {
    /**
     * The default 0 starts the screen without asking for a result.
     */
    var resultCode = 0
}

/** Opens screen [T] from this one, started for a result when [configure] sets a result code. */
inline fun <reified T : android.app.Activity> android.app.Activity.openActivity(configure: ActivityStart.() -> Unit) {
    val start = ActivityStart().apply(configure)
    val intent = android.content.Intent(this, T::class.java)
    @Suppress("DEPRECATION")
    if (start.resultCode > 0) startActivityForResult(intent, start.resultCode) else startActivity(intent)
}
