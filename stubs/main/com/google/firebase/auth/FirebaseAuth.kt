// Stand-in for Firebase Authentication (firebase-auth is not served): there is no auth server here, so
// no one is ever signed in, phone verification fails and sign-in with a credential fails.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    val currentUser: FirebaseUser? = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = Tasks.forException(notAvailable())

    fun useAppLanguage() = Unit

    fun signOut() = Unit

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance

        internal fun notAvailable() =
            FirebaseAuthException("ERROR_INTERNAL_ERROR", "Firebase Authentication is not available on this device.")
    }
}

interface AuthResult {
    val user: FirebaseUser?
}

abstract class FirebaseUser {
    abstract val phoneNumber: String?
    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>
}

class GetTokenResult(val token: String?)

open class AuthCredential

class PhoneAuthCredential internal constructor(val verificationId: String, val smsCode: String) : AuthCredential()

open class FirebaseAuthException(val errorCode: String, message: String) : com.google.firebase.FirebaseException(message)

class FirebaseAuthInvalidCredentialsException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
