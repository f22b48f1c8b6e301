package app.callbacks3

import androidx.core.content.ContextCompat
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import app.ads.LifecycleActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener

/**
 * Text-change handler put on the email field after a failed validation in
 * two activities (EmailVerify, EditProfile). On the next edit:
 *   - restores the field's look,
 *   - removes its own watcher,
 *   - clears the activity's flag so a new watcher can be added later.
 */
class EmailFieldResetLambda(
    private val whichLambda: Int,
    private val target: LifecycleActivity, // EmailVerify / EditProfile
    private val textWatcher: TextWatcherListener
) : suspend (CoroutineScope, CharSequence?, Int, Int, Int) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope, s: CharSequence?, start: Int, before: Int, count: Int
    ) {
        when (whichLambda) {
            0 -> { // EmailVerify
                val a = target as EmailVerifyActivity
                a.binding.etEmailAddress.setBackgroundResource(2131230931)
                a.binding.etEmailAddress.removeTextChangedListener(textWatcher)
                a.isEmailValid = false
            }
            else -> { // EditProfile
                val a = target as EditProfileActivity
                a.binding.editTextEmail.setTextColor(
                    ContextCompat.getColor(a, 2131100864))
                a.binding.editTextEmail.removeTextChangedListener(textWatcher)
                a.hasChanges = false
            }
        }
    }
}
