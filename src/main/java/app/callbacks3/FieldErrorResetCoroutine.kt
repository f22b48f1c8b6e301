/*
 * Restores the default input background on the username field (mode 0) or on the password field
 * (any other mode), detaches the given watcher from that field, and clears one activity flag:
 * isKeyboardOpen for username, isLoginEnabled for password.
 */
package app.callbacks3

import app.executors2.BitmapLoader
import com.galraro.R
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import textwatcher.TextWatcherBuilder

class FieldErrorResetCoroutine(
    private val activity: EmailLoginActivity,
    private val textWatcher: TextWatcherBuilder,
    private val mode: Int
) {
    fun run() {
        when(mode) {
            // Username
            0 -> {
                BitmapLoader.setBackgroundDrawable(activity.binding.etUsername, R.drawable.material_input_editext_text_background)
                // Removing a watcher that is not attached has no effect, so calling run again only
                // repeats the background and flag updates.
                activity.binding.etUsername.removeTextChangedListener(textWatcher)
                activity.isKeyboardOpen = false
            }
            // Password
            else -> {
                BitmapLoader.setBackgroundDrawable(activity.binding.etPassword, R.drawable.material_input_editext_text_background)
                activity.binding.etPassword.removeTextChangedListener(textWatcher)
                activity.isLoginEnabled = false
            }
        }
    }
}
