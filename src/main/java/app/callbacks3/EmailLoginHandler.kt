/*
 * Dispatches the email-login screen's actions by index. Index 0 opens reset password and 1 opens
 * email verification. Index 2 logs in with the trimmed username and password, and any other index
 * triggers back navigation.
 */
package app.callbacks3

import android.view.View
import app.notification2.navigateToForm
import app.notification2.trimText
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import kotlinx.coroutines.CoroutineScope

internal class EmailLoginHandler(private val index: Int, private val activity: EmailLoginActivity) {

    /**
     * Indices 0 to 2 do nothing while isPasswordVisible is set. Any index above 2 goes back
     * unconditionally.
     */
    suspend operator fun invoke(scope: CoroutineScope?, view: View?) {
        // Negative indices also reach the else branch and navigate back.
        when (index) {
            0 -> if (!activity.isPasswordVisible) activity.presenter.router.navigateToForm(ResetPasswordActivity::class)
            1 -> if (!activity.isPasswordVisible) activity.presenter.router.navigateToForm(EmailVerifyActivity::class)
            2 -> if (!activity.isPasswordVisible) activity.presenter.login(activity.binding.etUsername.trimText(), activity.binding.etPassword.trimText())
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
