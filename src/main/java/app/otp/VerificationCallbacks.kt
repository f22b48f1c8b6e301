/*
 * Receives Firebase phone-verification events for two screens, with the id choosing which one. Id
 * 0 serves MobileOtpActivity, and any other id serves MobileVerifyActivity. The target is cast to
 * the type that matches its id, so a mismatched pair throws ClassCastException. On the verify
 * screen, onCodeSent stores verificationId and resendToken on the activity. A later
 * too-many-requests failure and the OTP screen's resend both depend on those values.
 */
package app.otp

import app.ads.LifecycleActivity
import app.dispatch8.CallbackDispatcher
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity

class VerificationCallbacks(
    val target: LifecycleActivity,
    val id: Int
) :
    PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        when (id) {
            // Firebase verified the number without a typed code, so the user is signed in straight
            // away and the OTP screen handles the outcome.
            0 -> {
                val activity = target as MobileOtpActivity
                FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnCompleteListener { activity.onSignInComplete(it) }
            }
            else -> {
                // VerifyResultHandler closes the verify screen with RESULT_OK on success, or shows
                // an error on failure.
                FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnCompleteListener(VerifyResultHandler(target as MobileVerifyActivity))
            }
        }
    }

    override fun onVerificationFailed(exception: FirebaseException) {
        when (id) {
            // On the OTP screen, every failure just ends the verifying state, with the exception's
            // message.
            0 -> {
                (target as MobileOtpActivity).resetVerifying(exception.message)
            }
            else -> {
                // Failures fall into three cases: too many requests, invalid credentials, and
                // anything else, which shows the exception's message.
                if (exception is FirebaseTooManyRequestsException) {
                    val activity = target as MobileVerifyActivity
                    // Both values come only from an earlier onCodeSent. Without them, no sent code
                    // exists to fall back on.
                    if (activity.verificationId == null || activity.resendToken == null) {
                        activity.showError(exception.message)
                        return
                    }
                    // A code was already sent, so the OTP screen can still be used
                    activity.submitMsisdn("Firebase")
                } else if (exception is FirebaseAuthInvalidCredentialsException) {
                    (target as MobileVerifyActivity).showRequestFailed()
                } else {
                    (target as MobileVerifyActivity).showError(exception.message)
                }
            }
        }
    }

    override fun onCodeSent(
        verificationId: String,
        resendToken: PhoneAuthProvider.ForceResendingToken
    ) {
        when (id) {
            // On a resend, Firebase's new verificationId and token are not stored, and only the
            // timer restarts.
            0 -> {
                (target as MobileOtpActivity).startResendTimer()
            }
            else -> {
                val activity = target as MobileVerifyActivity
                // The stored values are read later by the too-many-requests fallback above.
                activity.verificationId = verificationId
                activity.resendToken = resendToken
                activity.submitMsisdn("Firebase")
            }
        }
    }
}
