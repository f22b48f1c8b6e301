/*
 * Dispatches the login-selection screen's actions by index. Index 0 releases the callbacks; every
 * other branch does nothing while isFormSubmitting is set. Branches 1 and 6 and the fallback open
 * the router's login with different provider strings. Index 2 opens email login, 4 and 5 both
 * continue login, and 3 starts a Facebook login through a LoginButton created in code.
 */
package app.callbacks3

import android.view.View
import app.notification2.makeInvisible
import app.notification2.navigateToForm
import app.notification2.show
import com.facebook.AccessToken
import com.facebook.login.widget.LoginButton
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import kotlinx.coroutines.CoroutineScope

internal class RichLoginSelectionHandler(private val index: Int, private val activity: RichLoginSelectionActivity) {

    suspend operator fun invoke(scope: CoroutineScope?, view: View?) {
        when (index) {
            0 -> activity.callbacks.release()
            1 -> if (!activity.isFormSubmitting) {
                val presenter = activity.presenter
                // Both the provider and the options come from the user repository.
                presenter.router.openLogin(
                    presenter.facade.userRepository.loginProvider(),
                    presenter.facade.userRepository.loginOptions()
                )
            }
            2 -> if (!activity.isFormSubmitting) activity.presenter.router.navigateToForm(EmailLoginActivity::class)
            3 -> if (!activity.isFormSubmitting) {
                val loginView = activity.presenter.view
                // Setting the flag first blocks indices 1 to 6 and the fallback in this handler
                // until something clears it.
                loginView.isFormSubmitting = true

                loginView.binding.pbFacebookLogin.show()
                loginView.binding.llFacebookLogin.makeInvisible()

                val accessToken = AccessToken.getCurrentAccessToken()

                if (accessToken != null && !accessToken.isExpired) loginView.fbLoginManager

                // The button is never added to a layout. It exists to request the email and
                // public_profile permissions and to register FacebookLoginCallback index 2 on the
                // callback manager before it is clicked.
                val loginButton = LoginButton(loginView).apply {
                    setPermissions("email", "public_profile")

                    registerCallback(loginView.fbCallbackManager, FacebookLoginCallback(loginView, 2))
                }

                loginButton.performClick()
            }
            4 -> if (!activity.isFormSubmitting) activity.presenter.continueLogin()
            5 -> if (!activity.isFormSubmitting) activity.presenter.continueLogin()
            6 -> if (!activity.isFormSubmitting) {
                val presenter = activity.presenter
                // With useLocalLogin the provider is "EtLocal"; otherwise the literal "None" is
                // passed.
                val provider = if (presenter.config.useLocalLogin) "EtLocal" else "None"
                presenter.router.openLogin(provider, presenter.facade.userRepository.loginOptions())
            }
            else -> if (!activity.isFormSubmitting) {
                val presenter = activity.presenter
                // The fallback is reached by indices above 6 and by negative ones, and always uses
                // "Firebase".
                presenter.router.openLogin("Firebase", presenter.facade.userRepository.loginOptions())
            }
        }
    }
}
