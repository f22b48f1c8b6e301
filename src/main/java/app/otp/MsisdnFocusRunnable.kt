/*
 * Hides the keyboard and clears focus on the number field of MobileVerifyActivity when the
 * runnable is posted, whatever its id.
 */
package app.otp

import app.notification2.ViewUtils
import com.galraro.presentation.otp.view.MobileVerifyActivity

class MsisdnFocusRunnable(
    val activity: MobileVerifyActivity,
    val id: Int
) : Runnable {
    override fun run() {
        // Both branches run the same three steps, so the id passed in never changes the result.
        when (id) {
            0 -> {
                activity.binding.etMsisdn.clearFocus()
                val editText = activity.binding.etMsisdn
                ViewUtils.hideKeyboard(editText)
                return
            }

            else -> {
                activity.binding.etMsisdn.clearFocus()
                val editText = activity.binding.etMsisdn
                ViewUtils.hideKeyboard(editText)
                return
            }
        }
    }
}
