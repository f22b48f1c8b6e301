/*
 * Handles back presses and outgoing intents for EmailVerifyActivity, chosen by mode. In mode 0,
 * back during a pending Continue cancels that request and restores the form instead of leaving.
 * With nothing pending, the activity finishes. Any other mode adds the trimmed email and a null
 * country to an Intent.
 */
package app.callbacks3

import com.galraro.R
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import app.notification2.ViewUtils

class EmailVerifyCallbackLambda(
  private val mode: Int,
  private val activity: EmailVerifyActivity,
) : /* Lambda */ (Any?) -> Unit {
  override operator fun invoke(obj: Any?) {
    when (mode) {


      0 -> {
        val backPressedCallback: OnBackPressedCallback = obj as OnBackPressedCallback
        if (activity.isContinueEnabled) {
          activity.isContinueEnabled = false
          // The pending request is dropped, so its result opens nothing and Continue sends afresh.
          activity.presenter.resendSubscription?.dispose()
          activity.presenter.resendObservable = null
          // These steps undo the sending state by re-enabling the field and swapping the progress
          // bar back to the Continue label.
          activity.binding.etEmailAddress.setBackgroundResource(R.drawable.survey_page_background)
          activity.binding.etEmailAddress.isEnabled = true
          ViewUtils.hide(activity.binding.pbContinue, null)
          ViewUtils.show(activity.binding.tvContinue, null)
        } else {
          activity.finishAfterTransition()
        }
      }


      else -> {
        // The cast throws if obj is not an Intent.
        val intent: Intent = obj as Intent
        ViewUtils.putExtras(
          intent,
          "email_address" to ViewUtils.getText(activity.binding.etEmailAddress).trim().toString(),
          "country" to null,
        )
      }
    }
  }
}
