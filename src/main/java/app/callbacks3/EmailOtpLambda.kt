/*
 * Runs one of several EmailOtpActivity actions, chosen by the mode fixed at construction; the
 * coroutine scope and view arguments are not read.
 */
package app.callbacks3

import android.view.View
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import kotlinx.coroutines.CoroutineScope
import app.notification2.ViewUtils

class EmailOtpLambda(
  private val mode: Int,
  private val activity: EmailOtpActivity,
) : /* Lambda */ suspend (CoroutineScope, View) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope, view: View) {
    when (mode) {


      0 -> {
        activity.binding.etPin.clearFocus()
        ViewUtils.hideKeyboard(activity.binding.etPin)
      }


      1 -> {
        // Verification runs only while resend is disabled; otherwise the PIN is ignored.
        if (!activity.isResendEnabled) {
          activity.presenter.onVerifyClick(ViewUtils.getText(activity.binding.etPin))
        }
      }


      2 -> {
        activity.presenter.onResentClick(activity.isResendEnabled, activity)
      }


      else -> {
        // Any mode other than 0, 1 or 2 acts as back navigation.
        activity.onBackPressedDispatcher.onBackPressed()
      }
    }
  }
}
