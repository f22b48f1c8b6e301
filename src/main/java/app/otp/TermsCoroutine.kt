/*
 * Runs as a suspending click action whose kind decides what a tap on the terms screen does. The
 * options are: go back through the back-press dispatcher, go to OTP while the accept row is
 * enabled, start loading the terms list, or open a link from a string resource. ViewProvider
 * builds it with kind 3 for the data protection text. The scope and view arguments are not used.
 */
package app.otp

import app.notification2.ViewUtils
import app.notification2.openLink
import app.otp.presenter.AcceptTermsCallback
import account.TaggedDelegate
import com.galraro.presentation.otp.view.AcceptTermsActivity
import kotlinx.coroutines.CoroutineScope
import android.view.View

class TermsCoroutine(
    private val activity: AcceptTermsActivity,
    private val kind: Int,
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        view: View?,
    ) {
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val llAccept = activity.llAccept
                // When the accept row is disabled, the tap does nothing.
                if (llAccept.isEnabled) {
                    activity.presenter.proceedToOtp()
                }
            }
            2 -> {
                // Starts the load once; the subscription is kept on the presenter.
                val presenter = activity.presenter
                // pendingLoad is a guard: once it is set, further taps start no new subscription,
                // and nothing here clears it.
                if (presenter.pendingLoad == null) {
                    val seed = presenter.acceptTermsFacade.userRepository.getTermsList()
                    // The presenter-bound TaggedDelegate runs when the subscription starts.
                    val doOnSub = seed.doOnSubscribe(TaggedDelegate(presenter, 5))
                    val scheduled = ViewUtils.applySchedulers(doOnSub)
                    presenter.pendingLoad = scheduled
                    // Both AcceptTermsCallback handlers, kinds 0 and 1, are bound to the
                    // presenter, and the returned handle is kept in presenter.disposable.
                    presenter.disposable = ViewUtils.subscribe(
                        scheduled,
                        AcceptTermsCallback(0, presenter),
                        AcceptTermsCallback(1, presenter),
                    )
                }
            }
            else -> {
                // This branch covers kind 3 and any other kind.
                activity.openLink(activity.getString(2131951950))
            }
        }
    }
}
