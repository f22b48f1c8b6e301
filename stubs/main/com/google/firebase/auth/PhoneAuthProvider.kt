// Stand-in for Firebase Authentication's phone sign-in (firebase-auth is not served): no code is ever
// sent; the callbacks hear, on the main thread, that verification failed.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.FirebaseException
import java.util.concurrent.TimeUnit

object PhoneAuthProvider {
    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val callbacks = options.callbacks ?: return
        Handler(Looper.getMainLooper()).post { callbacks.onVerificationFailed(FirebaseAuth.notAvailable()) }
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(exception: FirebaseException)
        open fun onCodeSent(verificationId: String, resendToken: ForceResendingToken) = Unit
    }

    class ForceResendingToken : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        companion object CREATOR : Parcelable.Creator<ForceResendingToken> {
            override fun createFromParcel(source: Parcel) = ForceResendingToken()
            override fun newArray(size: Int) = arrayOfNulls<ForceResendingToken>(size)
        }
    }
}

class PhoneAuthOptions private constructor(val phoneNumber: String?, val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks?) {

    class Builder(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null
        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        /**
         * Timeout, activity and resend token are ignored here, unlike Firebase, which uses them
         * when it sends the code.
         */
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this
        fun build() = PhoneAuthOptions(phoneNumber, callbacks)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
