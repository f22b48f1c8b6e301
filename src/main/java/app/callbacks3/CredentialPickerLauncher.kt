/*
 * Runs CredentialPickerCoroutine each time the activity reaches CREATED and cancels it on
 * destruction; invoke suspends until the lifecycle is destroyed.
 */
package app.callbacks3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galraro.presentation.tplogin.view.EmailLoginActivity

class CredentialPickerLauncher(
    private val activity: EmailLoginActivity
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CredentialPickerCoroutine(activity).invoke()
        }
    }
}
