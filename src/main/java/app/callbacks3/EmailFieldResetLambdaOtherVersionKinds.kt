// EmailFieldResetLambda's kind 1 (the reset-password screen's email field), moved here verbatim:
// nothing in this version builds kind 1 (only the email-verify screen's 0 and the profile editor's
// 2), and it reads a flag that screen has only in another version.
package app.callbacks3

import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import app.ads.LifecycleActivity
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener as q_2

class EmailFieldResetLambdaOtherVersionKinds(
    private val whichLambda: Int,
    private val target: LifecycleActivity,
    private val textWatcher: q_2
) {
    fun invoke() {
        when (whichLambda) {
            1 -> { // ResetPassword
                val a = target as ResetPasswordActivity
                v5.b_2.G(a.binding.etEmailAddress, 2131230931)
                a.binding.etEmailAddress.removeTextChangedListener(textWatcher)
                a.isEmailValid = false
            }
        }
    }
}
