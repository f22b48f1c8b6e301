/*
 * Handles the email-login request started by EmailLoginPresenter. Kind 0 is the success handler
 * and any other kind is the error handler. Both clear presenter.observable. On success the status
 * goes into presenter.state. The code then either launches the credential-creation flow in the
 * activity's lifecycleScope or navigates straight on. On error it resets the form's look and
 * unlocks its fields.
 */
package app.login.presenters

import androidx.lifecycle.lifecycleScope
import app.account.status.LoginStatusHolder
import app.callbacks3.CredentialCreatorLauncher
import app.credential.loader.CredentialLoader
import app.dispatch4.Logger
import app.notification2.ViewUtils
import com.galraro.R
import kotlinx.coroutines.launch

class EmailLoginCallback(
    private val presenter: EmailLoginPresenter,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val response = p1 as LoginStatusHolder
                presenter.observable = null
                presenter.state = response.status
                val view = presenter.view
                // The credential prompt is launched only when isSubmitting is false. Otherwise the
                // flow goes straight to navigateAfterLogin.
                if (!view.isSubmitting) {
                    val providerName = "Credential Manager"
                    val action = "Show Credential Manager UI"
                    val envelope = "$providerName --> EmailLoginActivity --> $action"
                    Logger.log(envelope)
                    val loader = CredentialLoader(view)
                    val binding = CredentialCreatorLauncher(null, loader, view)
                    view.lifecycleScope.launch(block = binding)
                } else {
                    // Navigation goes through the view's presenter rather than the stored
                    // presenter field.
                    view.getPresenter().navigateAfterLogin()
                }
            }
            else -> {
                p1 as Throwable
                presenter.observable = null
                val view = presenter.view
                // A failed login hides the password again before the error toast.
                view.isPasswordVisible = false
                ViewUtils.showToast(R.string.login_error, view, 0)
                val etUsername = view.getBinding().etUsername
                val drawableFill = R.drawable.drawable_fill_background
                // Both the username field and the password layout get the fill background back.
                etUsername.setBackgroundResource(drawableFill)
                val tilPassword = view.getBinding().tilPassword
                val secondDrawable = R.drawable.drawable_fill_background
                tilPassword.setBackgroundResource(secondDrawable)
                // Both inputs are re-enabled, the progress bar fades out and the login label fades
                // back in.
                view.getBinding().etUsername.setEnabled(true)
                view.getBinding().etPassword.setEnabled(true)
                val progress = view.getBinding().pbLogin
                val animationDuration = null
                ViewUtils.fadeOut(progress, animationDuration)
                val label = view.getBinding().tvLogin
                val secondAnimation = null
                ViewUtils.fadeIn(label, secondAnimation)
            }
        }
    }
}
