/*
 * Runs CredentialCreatorCoroutine inside repeatOnLifecycle at CREATED: a new creator runs each
 * time the activity reaches CREATED and is cancelled when it is destroyed, and invoke suspends
 * until the lifecycle is destroyed.
 */
package app.callbacks3

import androidx.credentials.CredentialManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galraro.presentation.tplogin.view.EmailLoginActivity

class CredentialCreatorLauncher(
    private val credentialManager: CredentialManager,
    private val activity: EmailLoginActivity
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CredentialCreatorCoroutine(
                credentialManager = credentialManager,
                activity = activity
            ).invoke()
        }
    }
}
