/*
 * Runs the credential save whenever the activity is at least CREATED. repeatOnLifecycle restarts
 * the block on each entry to that state, cancels it on leaving, and suspends until destruction.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.credential.loader.CredentialLoader
import com.galraro.presentation.tplogin.view.CreateAccountActivity

internal class CreateAccountLifecycleCollector(
    private val activity: CreateAccountActivity,
    private val credentialManager: CredentialLoader
) {

    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        CreateAccountCredentialSaver(credentialManager, activity).save()
    }
}
