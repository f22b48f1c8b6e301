/*
 * Saves the username and password typed on the email login screen as a password credential through
 * CredentialManager, then asks the presenter to navigate after login. Cancellation and other
 * creation failures are only logged, so navigation goes ahead whether or not the credential was
 * saved; any other exception type propagates and skips navigation.
 */
package app.callbacks3

import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import app.notification2.getEditTextValue
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import support.MiscHelpers

class CredentialCreatorCoroutine(
    private val credentialManager: CredentialManager,
    private val activity: EmailLoginActivity
) {

    suspend operator fun invoke() {
        try {
            credentialManager.createCredential(
                context = activity,
                request = CreatePasswordRequest(
                    id = activity.binding.etUsername.getEditTextValue(),
                    password = activity.binding.etPassword.getEditTextValue()
                )
            )
        } catch (exception: CreateCredentialCancellationException) {
            // CreateCredentialCancellationException is a subclass of CreateCredentialException, so
            // this clause has to stay before the general one to be reached at all.
            MiscHelpers.logMessage(
                "Credential Manager --> EmailLoginActivity --> [CreateCredentialCancellationException]: ",
                exception.localizedMessage
            )
        } catch (exception: CreateCredentialException) {
            MiscHelpers.logMessage(
                "Credential Manager --> EmailLoginActivity --> [CreateCredentialException]: ",
                exception.localizedMessage
            )
        }
        activity.presenter.navigateAfterLogin()
    }
}
