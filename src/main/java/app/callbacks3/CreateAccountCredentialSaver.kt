/*
 * Stores the email and password typed on the account-creation screen as a password credential
 * through the credential loader. save reads both fields, builds a CreatePasswordRequest and hands
 * it to createCredential together with the activity. Cancellation and other create failures are
 * logged and swallowed, so save returns normally in both cases.
 */
package app.callbacks3

import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import app.credential.loader.CredentialLoader
import androidx.credentials.CreatePasswordRequest
import app.notification2.trimText
import support.MiscHelpers
import com.galraro.presentation.tplogin.view.CreateAccountActivity

internal class CreateAccountCredentialSaver(
    private val credentialManager: CredentialLoader,
    private val activity: CreateAccountActivity
) {

    suspend fun save() {
        try {
            val email = activity.binding.etEmail.text.toString()
            val password = activity.binding.etPassword.trimText()
            val request = CreatePasswordRequest(email, password)
            credentialManager.createCredential(activity, request)
        } catch (e: CreateCredentialCancellationException) {
            MiscHelpers.logConcatenated("Credential Manager --> CreateAccountActivity --> [CreateCredentialCancellationException]: ", e.localizedMessage)
        } catch (e: CreateCredentialException) {
            MiscHelpers.logConcatenated("Credential Manager --> CreateAccountActivity --> [CreateCredentialException]: ", e.localizedMessage)
        }
    }
}
