// Stand-in for the Usercentrics consent SDK (not served): it is never initialised here, so readiness,
// session restore and language changes answer with an error and no consent is stored.
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.errors.UsercentricsError

class Usercentrics private constructor() {
    val controllerId: String = ""

    fun getConsents(): List<UsercentricsServiceConsent> = emptyList()

    fun restoreUserSession(controllerId: String, onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) =
        onFailure(notInitialised())

    fun changeLanguage(language: String, onSuccess: () -> Unit, onFailure: (UsercentricsError) -> Unit) =
        onFailure(notInitialised())

    companion object {
        private val instance = Usercentrics()

        @JvmStatic
        fun getInstance() = instance

        /** No consent service can be reached here, so the SDK stays uninitialised. */
        @JvmStatic
        fun initialize(context: Context) = Unit

        @JvmStatic
        fun isReady(onSuccess: (UsercentricsReadyStatus) -> Any?, onFailure: (UsercentricsError) -> Unit) =
            onFailure(notInitialised())

        private fun notInitialised() = UsercentricsError("Usercentrics was not initialized")
    }
}

class UsercentricsReadyStatus(val shouldCollectConsent: Boolean)

class UsercentricsServiceConsent(val templateId: String, val status: Boolean)

class UsercentricsConsentUserResponse(val controllerId: String, val consents: List<UsercentricsServiceConsent>)
