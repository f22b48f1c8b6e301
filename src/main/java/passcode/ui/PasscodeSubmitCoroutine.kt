/*
 * Handles the set-passcode screen's clicks as a suspend lambda, where code 0 only drops focus and
 * hides the keyboard. Any other code cancels the activity's timer, resets the digit and asterisk
 * views and runs a two-step entry. The first submit saves the trimmed input as the presenter's
 * pending passcode, locks the activity and fades the screen out, passing PasscodeScreenAction
 * codes 3 and 4. A later submit while locked must match that pending value: a match stores a hash
 * and finishes with RESULT_OK, and a mismatch shows a toast and clears the field.
 */
package passcode.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import java.security.MessageDigest
import kotlin.Pair
import kotlin.text.Charsets
import utils.addExtra
import app.notification2.fadeOut
import utils.getTrimmedText
import app.notification2.hideKeyboard
import utils.resetAsterisk
import utils.resetDigit
import app.notification2.showToast

class PasscodeSubmitCoroutine(private val activity: SetPasscodeActivity, private val source: Int) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (source) {
            0 -> {
                activity.binding.etPasscode.clearFocus()
                val view2 = activity.binding.etPasscode
                view2.hideKeyboard()
            }
            else -> {
                activity.timer.cancel()

                for (digitView in activity.tvPasscodeDigits) {
                    digitView.resetDigit()
                }
                for (imageView in activity.passcodeAsterisks) {
                    imageView.resetAsterisk(null)
                }
                val passcodePresenter = activity.presenter
                val etPasscode = activity.binding.etPasscode
                val passcode = etPasscode.getTrimmedText()
                // isLocked separates the confirm step from the first entry, and the mismatch
                // branch leaves it set, so each retry is compared with the same pending passcode.
                if (activity.isLocked) {
                    if (passcode == passcodePresenter.pendingPasscode) {
                        val repoHolder = passcodePresenter.fenriRixRepoHolder
                        // A stored hash means an existing passcode is being replaced
                        val isPasscodeUpdate = repoHolder.fenriRixRepository.preferences
                            .contains("parental_control_passcode_hash")
                        val repository = repoHolder.fenriRixRepository
                        // Only the MD5 hash of the passcode is stored
                        val digest = MessageDigest.getInstance("MD5")
                        val bytes = passcode.toByteArray(Charsets.UTF_8)
                        val hash = String(digest.digest(bytes), Charsets.UTF_8)
                        repository.preferences.putString("parental_control_passcode_hash", hash)
                        val activity2 = passcodePresenter.view
                        val intent = Intent()
                        // The extra reports whether a hash existed before this save; it is read
                        // before putString, so a first-time setup reports false.
                        intent.addExtra(Pair("is_passcode_update", isPasscodeUpdate))
                        activity2.setResult(Activity.RESULT_OK, intent)
                        activity2.finishAfterTransition()
                    } else {
                        val activity3 = passcodePresenter.view
                        showToast(2131952713, activity3, 0)
                        activity3.binding.etPasscode.text.clear()
                    }
                } else {
                    passcodePresenter.pendingPasscode = passcode
                    val activity4 = passcodePresenter.view
                    activity4.isLocked = true
                    val appBarLayout = activity4.binding.appBar
                    // Each fade gets a follow-up action: code 3 restores the up button and hides
                    // the menu item, and code 4 resets the texts, the confirm button and the
                    // input.
                    appBarLayout.fadeOut(300L, PasscodeScreenAction(activity4, 3), 6)
                    val constraintLayout = activity4.binding.clViewContainer
                    constraintLayout.fadeOut(300L, PasscodeScreenAction(activity4, 4), 6)
                }
            }
        }
    }
}
