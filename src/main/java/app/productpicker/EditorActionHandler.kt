/*
 * Handles the keyboard action key for several screens with one listener class, where kind picks
 * both the screen type that target is cast to and what runs. Each branch casts target, so target
 * must be the type that matches kind, or the cast throws. Most branches react only to
 * IME_ACTION_DONE: they click the screen's confirm view or start its request, and return true so
 * the editor treats the action as consumed. Any other action returns false.
 */
package app.productpicker

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.notification2.hide
import app.notification2.hideKeyboard
import app.notification2.show
import app.notification2.subscribeWithCallbacks
import app.notification2.textString
import app.notification2.withSchedulers
import app.settings.FenriRixSettingsView
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import java.util.Locale

/**
 * Kinds 0 to 7 each have their own branch. Every other value, negatives included, falls to the
 * SetPasscodeActivity branch.
 */
class EditorActionHandler(private val target: KeyEvent.Callback, private val kind: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                var handled = false
                val searchView = target as AddProductSearchView
                // Search and Done both count, and so does a hardware Enter, but only on
                // ACTION_DOWN. The matching key-up therefore returns false and does not search a
                // second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    event != null &&
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    // The view's timer is cancelled before this explicit submit runs.
                    searchView.timer.cancel()
                    // The editor view is cast to EditText, so it must be non-null here.
                    val editText = view as EditText
                    val query = editText.text.toString()
                    // Dropping all whitespace only serves to test whether any visible character
                    // exists. For example, "   " becomes "" and clears the search.
                    var queryWithoutSpaces = ""
                    query.forEach { c: Char ->
                        if (!c.isWhitespace()) queryWithoutSpaces += c
                    }
                    if (queryWithoutSpaces.length >= 1) {
                        // The query sent keeps its inner spaces and is only trimmed and
                        // lowercased. For example, " Foo Bar " becomes "foo bar".
                        searchView.presenter.doSearch(query.trim().lowercase(Locale.getDefault()))
                    } else {
                        searchView.presenter.clearSearch()
                    }
                    // The keyboard hides and the action counts as handled whether the search ran
                    // or was cleared.
                    searchView.binding.etSearch.hideKeyboard()
                    handled = true
                }
                handled
            }
            1 -> {
                var handled = false
                val loginActivity = target as EmailLoginActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginActivity.binding.flLogin.performClick()
                    handled = true
                }
                handled
            }
            2 -> {
                var handled = false
                val emailOtpActivity = target as EmailOtpActivity
                // A flVerify that is not clickable blocks the action, and false is returned so the
                // editor handles Done itself.
                if (actionId == EditorInfo.IME_ACTION_DONE && emailOtpActivity.binding.flVerify.isClickable) {
                    emailOtpActivity.binding.flVerify.performClick()
                    handled = true
                }
                handled
            }
            3 -> {
                var handled = false
                val emailVerifyActivity = target as EmailVerifyActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    emailVerifyActivity.binding.flContinue.performClick()
                    handled = true
                }
                handled
            }
            4 -> {
                var flag = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Unlike kinds 0 to 3, the cast happens only after Done is seen, so other
                    // actions never touch target.
                    val profileSettingsView = target as FenriRixSettingsView
                    with(profileSettingsView) {
                        // A blank or whitespace-only promo code leaves flag false and starts
                        // nothing.
                        if (!binding.etPromoCode.textString().isBlank()) {
                            val voucherCode = binding.etPromoCode.textString()
                            with(presenter) {
                                // Only one voucher request runs at a time
                                if (pendingObservable == null) {
                                    // onVoucherRequestStarted runs when the request is subscribed.
                                    // Success and failure then go to onVoucherValidated and
                                    // onVoucherFailed.
                                    val request = accountFacade.validateCode(voucherCode)
                                        .doOnSubscribe { onVoucherRequestStarted() }
                                        .withSchedulers()
                                    // Storing the request in pendingObservable is what makes the
                                    // null check above skip later Done presses.
                                    pendingObservable = request
                                    pendingSubscription = request.subscribeWithCallbacks(
                                        { result -> onVoucherValidated(result) },
                                        { throwable: Throwable -> onVoucherFailed(throwable) }
                                    )
                                }
                            }
                            // Done is reported as handled even when a request was already pending
                            // and none was started.
                            flag = true
                        }
                    }
                }
                flag
            }
            5 -> {
                var handled = false
                val mobileOtpActivity = target as MobileOtpActivity
                // Kind 5 follows the same clickable gate as kind 2, using MobileOtpActivity's
                // flVerify.
                if (actionId == EditorInfo.IME_ACTION_DONE && mobileOtpActivity.binding.flVerify.isClickable) {
                    mobileOtpActivity.binding.flVerify.performClick()
                    handled = true
                }
                handled
            }
            6 -> {
                var handled = false
                val mobileVerifyActivity = target as MobileVerifyActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mobileVerifyActivity.binding.flContinue.performClick()
                    handled = true
                }
                handled
            }
            7 -> {
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val productSheet = target as ProductSheet
                    with(productSheet.passcodeBinding) {
                        // Only a passcode of exactly 4 characters is submitted. Shorter or longer
                        // input returns false and leaves the views unchanged.
                        if (etPasscode.textString().length == 4) {
                            // Before submitting, the plain digit views are shown and the asterisk
                            // views are hidden.
                            productSheet.tvPasscodeDigits.forEach { view ->
                                view.show()
                            }
                            productSheet.passcodeAsterisks.forEach { view ->
                                view.hide(null)
                            }
                            with(productSheet.passcodeBinding) {
                                etPasscode.hideKeyboard()
                                productSheet.presenter.submitPasscode(etPasscode.textString())
                            }
                            handled = true
                        }
                    }
                }
                handled
            }
            else -> {
                var handled = false
                val setPasscodeActivity = target as SetPasscodeActivity
                // The confirm button's clickable state gates the action, as in kinds 2 and 5.
                if (actionId == EditorInfo.IME_ACTION_DONE && setPasscodeActivity.binding.btnPasscodeConfirm.isClickable) {
                    setPasscodeActivity.binding.btnPasscodeConfirm.performClick()
                    handled = true
                }
                handled
            }
        }
    }
}
