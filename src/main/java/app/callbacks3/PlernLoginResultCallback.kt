package app.callbacks3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.android.gms.tasks.Task
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import app.notification2.ViewUtils
import app.dispatch.CallbackDispatcher

/**
 * Two callbacks in one class (PlernLoginSelectionActivity):
 *   - OnApplyWindowInsetsListener: moves the close button below the top inset
 *     and returns WindowInsetsCompat.CONSUMED.
 *   - ActivityResultCallback: handles the OTP result. Result code -1 means success;
 *     it inspects the intent extras:
 *       * otp_provider other than "Firebase"/"None" -> log in with the phone number
 *         and creation code
 *       * otherwise -> continue with the signed-in Firebase user
 *     Anything else hides the loading state and shows an error message.
 */
class PlernLoginResultCallback(
    private val activity: PlernLoginSelectionActivity
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            val data = result.data
            val otpProvider = data?.getStringExtra("otp_provider")
            if (otpProvider != null && !otpProvider.equals("Firebase", true)
                && !otpProvider.equals("None", true)) {
                // Another SMS provider: log in with the returned number and code.
                val countryCode = data?.getStringExtra("country_code")
                val msisdn = data?.getStringExtra("msisdn")
                val creationCode = data?.getStringExtra("creation_code")
                val cc = countryCode?.toIntOrNull()
                if (countryCode != null && msisdn != null && creationCode != null && cc != null) {
                    activity.showMobileLoading()
                    activity.presenter.authenticate(countryCode + msisdn, creationCode)
                    return
                }
                // fall through to failure path
            } else {
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                if (firebaseUser != null && firebaseUser.phoneNumber != null) {
                    activity.showMobileLoading()
                    @Suppress("UNCHECKED_CAST")
                    (firebaseUser.getIdToken(false) as Task<Any?>)
                        .addOnCompleteListener(CallbackDispatcher(12, activity, firebaseUser))
                    return
                }
            }
            activity.hideMobileLoading()
            ViewUtils.showToast(2131952205, activity, 0)
            return
        }
        activity.hideMobileLoading()
    }

    override fun onApplyWindowInsets(
        view: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val margin = activity.binding.btnClose.layoutParams as ViewGroup.MarginLayoutParams
        margin.topMargin = ViewUtils.topInset(windowInsets)
        activity.binding.btnClose.layoutParams = margin
        return WindowInsetsCompat.CONSUMED
    }
}
