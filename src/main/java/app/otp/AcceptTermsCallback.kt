/*
 * Handles the result of the screen launched from AcceptTermsActivity, and moves its accept-terms
 * layout clear of the system bars. The kind given at construction picks the branch. Kind 0 reads
 * the returned intent and then does one of three things: it continues with the Firebase user's ID
 * token, it passes provider details to the presenter, or it shows an error. Kind 1 goes straight
 * to the OTP step. Any other kind only finishes the activity when skipToOtp is set.
 */
package app.otp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.dispatch.CallbackDispatcher
import app.notification2.ViewUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.android.gms.tasks.Task
import com.galraro.presentation.otp.view.AcceptTermsActivity

class AcceptTermsCallback(
    private val activity: AcceptTermsActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                var otpInt: Int? = null
                val resultCode = result.resultCode
                // Only RESULT_OK reads the extras; any other code, such as a cancel, falls through
                // to the skipToOtp check below.
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val providerName: String? = data?.getStringExtra("otp_provider")
                    // A missing provider name is treated like "Firebase" or "None", and the
                    // comparison ignores case, so "firebase" also takes this path.
                    if (providerName == null ||
                        providerName.equals("Firebase", ignoreCase = true) ||
                        providerName.equals("None", ignoreCase = true)
                    ) {
                        // Firebase path: continue only when the signed-in user carries the expected data.
                        val currentUser = FirebaseAuth.getInstance().currentUser
                        // The verified user carries the phone number; its ID token is fetched next.
                        if (currentUser != null && currentUser.phoneNumber != null) {
                            activity.applyLayoutVisibility()
                            // getIdToken(false) does not force a token refresh; its completion
                            // goes to CallbackDispatcher with tag 22, which receives the activity
                            // and the user.
                            @Suppress("UNCHECKED_CAST")
                            (currentUser.getIdToken(false) as Task<Any?>)
                                .addOnCompleteListener(CallbackDispatcher(22, activity, currentUser))
                            // Returning here keeps the error branch below from running after a
                            // successful hand-off.
                            return
                        }
                    } else {
                        // Other providers: country code, number and creation code are all required,
                        // and the country code has to parse as an integer.
                        val cc: String? = data?.getStringExtra("country_code")
                        val msisdn: String? = data?.getStringExtra("msisdn")
                        val subscribeId: String? = data?.getStringExtra("creation_code")
                        // A non-numeric code yields null, for example "49" gives 49 but "DE" gives
                        // null, which sends the flow to the error below.
                        otpInt = cc?.toIntOrNull()
                        if (cc != null && msisdn != null && subscribeId != null && otpInt != null) {
                            activity.applyLayoutVisibility()
                            // The full number is built as text, so "49" and "1701234" become
                            // "491701234"; the parsed code is passed separately.
                            activity.presenter.navigateToSubscribe(otpInt, cc + msisdn, subscribeId, providerName)
                            return
                        }
                    }
                    // Reached on an OK result when there is no Firebase user with a phone number,
                    // or when any of the three provider extras is missing.
                    activity.applyLayoutVisibility()
                    activity.presenter.showSubscribeError(activity.getString(2131952205))
                    return
                }
                // For a non-OK result with skipToOtp set, the activity closes instead of showing
                // the terms layout again.
                if (activity.skipToOtp) {
                    activity.finishAfterTransition()
                    return
                }
                // Cancelled: restore the terms layout.
                val rlTerms: RelativeLayout? = activity.rlTerms
                // Each layout is null-checked and skipped when absent.
                if (rlTerms != null) ViewUtils.hide(rlTerms, null)
                val rlAcceptTerms: RelativeLayout? = activity.rlAcceptTerms
                if (rlAcceptTerms != null) ViewUtils.show(rlAcceptTerms, null)
                return
            }
            1 -> {
                activity.presenter.proceedToOtp()
                return
            }
            else -> {
                if (activity.skipToOtp) {
                    activity.finishAfterTransition()
                }
            }
        }
    }

    // Moves the accept-terms layout clear of the system bars.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.rlAcceptTerms.also { rl ->
            val lp = rl.layoutParams as ViewGroup.MarginLayoutParams
            // The cast assumes the parent gives MarginLayoutParams, and any other type throws
            // ClassCastException; the top and bottom insets become margins.
            lp.topMargin = ViewUtils.topInset(insets)
            lp.bottomMargin = ViewUtils.bottomInset(insets)
            // Assigning layoutParams back makes the view request a layout with the new margins.
            rl.layoutParams = lp
        }
        activity.config
        // Returning CONSUMED keeps these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
