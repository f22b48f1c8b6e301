/*
 * Acts as three listeners for MobileVerifyActivity. As an activity result callback, it passes an
 * OK result from a launched screen back to this screen's caller, with the number details. As an
 * insets listener, it pushes the back button below the top inset. As a Firebase sign-in listener,
 * it closes the screen on success or shows an error.
 */
package app.otp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.notification2.ViewUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.galraro.presentation.otp.view.MobileVerifyActivity

class VerifyResultHandler(
    val activity: MobileVerifyActivity
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener, OnCompleteListener<AuthResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result leaves this screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // If the result has no data or no such extra, creation_code is passed on as null.
            val stringExtra = data?.getStringExtra("creation_code")
            val intent = Intent()
            val pair = Pair("country_code", activity.getDialNumber())
            val pair2 = Pair("msisdn", activity.getValidatedMsisdn())
            val pair3 = Pair("creation_code", stringExtra)
            // The otp_provider extra is taken from pendingMsisdn.
            val pair4 = Pair("otp_provider", activity.pendingMsisdn)
            ViewUtils.putExtras(intent, pair, pair2, pair3, pair4)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finishAfterTransition()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val relativeLayout = activity.binding.ivBack
        // The cast requires the back button's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        val layoutParams = relativeLayout.layoutParams as RelativeLayout.LayoutParams
        val marginLayoutParams = layoutParams
        // The top margin is set to the top inset on each insets pass, so repeated passes do not
        // add up.
        marginLayoutParams.topMargin = ViewUtils.topInset(insets)
        relativeLayout.layoutParams = layoutParams
        // CONSUMED means the child views get no insets from this pass.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onComplete(task: Task<AuthResult>) {
        // On failure, showError gets null and not the task's exception.
        if (task.isSuccessful.not()) {
            activity.showError(null)
            return
        }
        // The sign-in path returns RESULT_OK with no extras, unlike the activity result path
        // above.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
