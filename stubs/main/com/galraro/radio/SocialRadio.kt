// Stand-in for the social radio SDK (Dranera RadioSDK: live radio shows, mixtapes), which is not
// served, nor its radio service. The SDK's one instance is there, but it never gets a radio session
// (there is no service to sign in to): what needs one answers its error handler, and shutting it
// down leaves nothing running.
package com.galraro.radio

import android.content.Context
import android.content.Intent

class SocialRadio private constructor() {

    /** Whether the SDK finished starting its session: never, here. */
    fun initialised(): Boolean = false

    /** The SDK's radio screen: none without a session. */
    fun getRadioUIIntent(context: Context): Intent? = null

    /** Ends the radio session, then calls onShutdown; with no session here, at once. */
    fun shutdown(onShutdown: () -> Any?) {
        onShutdown()
    }

    /** A page of [limit] live shows from [offset]; with no session here, the error handler hears why. */
    fun getLiveBroadcasts(offset: Int, limit: String, onResult: (Any?) -> Unit, onError: (Any?) -> Unit) {
        onError(com.galraro.radio.model.SocialRadioError("NOT_INITIALISED"))
    }

    /** Joins the live show [identifier]; with no session here, the error handler hears why. */
    fun joinLiveBroadcast(context: Context, identifier: String, onJoined: (Intent) -> Any?, onError: (Any?) -> Any?) {
        onError(com.galraro.radio.model.SocialRadioError("NOT_INITIALISED"))
    }

    /** Hands the radio a queue to play ([tracks] of [album] or [playlist]); with no session here, onError runs. */
    fun setQueue(context: Context, tracks: List<*>, album: Any?, playlist: Any?, onSuccess: () -> Any?, onError: () -> Any?) {
        onError()
    }

    companion object {
        /** The SDK's one instance. */
        @JvmStatic
        val instance: SocialRadio? = SocialRadio()
    }
}
