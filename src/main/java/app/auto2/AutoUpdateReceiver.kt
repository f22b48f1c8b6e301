/*
 * A broadcast receiver that the manager registers twice. Kind 0, for language changes, reloads the
 * current car screen. Any other kind, for user updates, refreshes the root screen and, when nobody
 * is signed in, posts a delayed message on the main thread.
 */
package app.auto2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import app.dispatch2.DispatchRunnable

class AutoUpdateReceiver(private val controller: AndroidAutoManager, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> controller.refreshCurrentScreen()
            else -> {
                controller.notifyRootChanged()
                val user = controller.androidAutoFacade.userRepository.currentUser
                // With no signed-in user, a message is shown shortly after the root is refreshed
                if (user == null) {
                    val string = context.getString(2131951728);
                    // The first resource string is the format argument of the second.
                    val msg = context.getString(2131951724, string);
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(context, controller, msg, 26), 200L)
                }
            }
        }
    }
}
