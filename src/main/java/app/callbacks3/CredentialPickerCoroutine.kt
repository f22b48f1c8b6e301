/*
 * Shows the CredentialManager picker for saved passwords and, when one is chosen, fills both
 * fields, marks the activity as submitting and starts login through the presenter. Cancelling
 * moves the keyboard to the username field for manual entry, while a missing credential or another
 * failure is only logged. Start and end log lines bracket the whole attempt.
 */
package app.callbacks3

import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import app.dispatch4.Logger
import app.notification2.showKeyboard
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import support.MiscHelpers

class CredentialPickerCoroutine(
    private val activity: EmailLoginActivity
) {
    suspend operator fun invoke() {
        Logger.log("Credential Manager -> Email Login Activity --> Show Credential Manager UI")

        try {
            val result = activity.credentialLoader.getCredential(
                context = activity,
                request = GetCredentialRequest(
                    credentialOptions = listOf(GetPasswordOption())
                )
            )
            // A credential of another type makes this safe cast yield null, so the !! below throws
            // a NullPointerException that none of the catch clauses handle, after isSubmitting has
            // already been set to true.
            val credential = result.credential as? PasswordCredential
            activity.isSubmitting = true
            val usernameField = activity.binding.etUsername

            val username = credential!!.id
            val password = credential.password

            usernameField.setText(username)
            activity.binding.etPassword.setText(password)

            activity.presenter.login(
                email = username,
                password = password
            )
        } catch (exception: GetCredentialCancellationException) {
            // Both GetCredentialCancellationException and NoCredentialException are subclasses of
            // GetCredentialException, so their clauses must come before the general one to run.
            MiscHelpers.logMessage(
                "Credential Manager -> Email Login Activity --> [GetCredentialCancellationException]: ",
                exception.localizedMessage
            )
            activity.binding.etUsername.showKeyboard()
        } catch (exception: NoCredentialException) {
            MiscHelpers.logMessage(
                "Credential Manager -> Email Login Activity --> [NoCredentialException]: ",
                exception.localizedMessage
            )
        } catch (exception: GetCredentialException) {
            MiscHelpers.logMessage(
                "Credential Manager -> Email Login Activity --> [GetCredentialException]: ",
                exception.localizedMessage
            )
        }
        Logger.log("Credential Manager -> Email Login Activity --> Show Credential Manager UI --[END]--")
    }
}
