/*
 * Turns the results of MobileOtpPresenter's requests into screen updates, one instance per outcome
 * picked by kind: 0 and 1 are the success and error of PIN verification, and 2 and any other value
 * are the success and error of the code load. Each branch clears the pending Single it belongs to,
 * so onResume does not subscribe to a finished request again.
 */
package app.otp.presenter

import app.notification2.ViewUtils
import app.notification2.parseOAuthError

class MobileOtpCallback(private val kind: Int, private val presenter: MobileOtpPresenter) :
    (Any?) -> Unit {
    /** The form the click coroutines build it in, presenter first. */
    constructor(presenter: MobileOtpPresenter, kind: Int) : this(kind, presenter)

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                presenter.pendingVerify = null
                val presenter = presenter
                presenter.router.submitResult()
            }

            1 -> {
                val throwable = it as Throwable
                presenter.pendingVerify = null
                val oAuthError = throwable.parseOAuthError()
                var temporaryOpt = oAuthError?.run {
                    errorCode?.toIntOrNull()
                }
                val presenter = presenter
                // Error code 610 counts as a finished verification and submits the result as kind
                // 0 does. Any other error, or one that does not parse, resets the PIN entry, with
                // the description when one was parsed.
                if (temporaryOpt != null && temporaryOpt == 610) {
                    presenter.router.submitResult()
                } else {
                    presenter.view.resetVerifying(oAuthError?.errorDescription)
                }
            }

            2 -> {
                presenter.pendingLoad = null
                presenter.view.startResendTimer()
            }

            else -> {
                presenter.pendingLoad = null
                presenter.view.showResendFailed()
            }
        }
    }
}
