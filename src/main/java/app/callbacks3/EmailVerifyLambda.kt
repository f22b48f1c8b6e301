package app.callbacks3

import android.view.View
import app.login.presenters.EmailVerifyResultHandler
import app.media.ResourceUtils
import app.notification2.ViewUtils
import app.utils.ActionDispatcher
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener

// -----------------------------------------------------------------------------
// EmailVerifyActivity — click handlers
// -----------------------------------------------------------------------------

/**
 * Click handlers of the EmailVerify screen.
 * Mode 0 validates the entered address and, if no request is running yet,
 * requests the e-mail verification; an invalid address shows a message, marks
 * the field and watches it for the next edit. Any other mode goes back
 * through the activity's back dispatcher.
 */
class EmailVerifyLambda(
    private val whichLambda: Int,
    private val activity: EmailVerifyActivity
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (whichLambda) {
            0 -> onContinue()
            else -> onClose()
        }
    }

    private fun onContinue() {
        if (activity.isContinueEnabled) return
        val presenter = activity.presenter
        val email = ViewUtils.textOf(activity.binding.etEmailAddress).toString().trim()
        if (email.isBlank() || !ResourceUtils.isValidEmail(email)) {
            val view = presenter.view
            ViewUtils.showToast(2131952068, view, 0)
            view.binding.etEmailAddress.setBackgroundResource(2131230932)
            if (view.isEmailValid) return
            view.isEmailValid = true
            // Restores the field on its next edit
            val watcher = TextWatcherListener(Dispatchers.Main)
            watcher.onTextChanged(EmailFieldResetLambda(0, view, watcher))
            view.binding.etEmailAddress.addTextChangedListener(watcher)
            return
        }
        var observable = presenter.resendObservable
        if (observable == null) {
            val facade = presenter.facade
            val single = facade.userRepository.requestEmailOtp(email)
            val doOnSubscribe = single.doOnSubscribe(ActionDispatcher(presenter, 2))
            observable = ViewUtils.withSchedulers(doOnSubscribe)
            presenter.resendObservable = observable
            presenter.resendSubscription = ViewUtils.subscribeWithHandlers(
                observable,
                EmailVerifyResultHandler(presenter, 0),
                EmailVerifyResultHandler(presenter, 1))
        }
    }

    private fun onClose() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
