// Stand-in for firebase-config's exceptions (firebase-config is not served).
package com.google.firebase.remoteconfig

/**
 * Extends Exception here, unlike Firebase, where it extends FirebaseException.
 */
open class FirebaseRemoteConfigException(message: String, cause: Throwable?, val code: Code) : Exception(message, cause) {
    constructor(message: String) : this(message, null, Code.UNKNOWN)

    enum class Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR, CONFIG_UPDATE_MESSAGE_INVALID, CONFIG_UPDATE_NOT_FETCHED, CONFIG_UPDATE_UNAVAILABLE }
}

open class FirebaseRemoteConfigClientException(message: String, cause: Throwable? = null, code: Code = Code.UNKNOWN) :
    FirebaseRemoteConfigException(message, cause, code)

class FirebaseRemoteConfigServerException(val httpStatusCode: Int, message: String, code: Code = Code.UNKNOWN) :
    FirebaseRemoteConfigException(message, null, code)

class FirebaseRemoteConfigFetchThrottledException(val throttleEndTimeMillis: Long) :
    FirebaseRemoteConfigException("Fetch was throttled.")
