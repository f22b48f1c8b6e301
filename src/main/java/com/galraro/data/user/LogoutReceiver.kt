/*
 * One-shot broadcast receiver that completes the Single from UserSessionManager.observeSession
 * when its broadcast arrives.
 */
package com.galraro.data.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler

class LogoutReceiver(
    val sessionManager: UserSessionManager,
    val handler: Handler,
    val callback: io.reactivex.rxjava3.core.SingleEmitter<Any>
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Unregisters itself first, so only the first broadcast is handled.
        sessionManager.appContext.unregisterReceiver(this)
        // Drops anything still queued on the handler passed in by observeSession.
        handler.removeCallbacksAndMessages(null)
        callback.onSuccess(Any())
    }
}
