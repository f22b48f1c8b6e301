/*
 * Base for constraint controllers that learn their state from system broadcasts. startTracking
 * registers one receiver on the app context with the filter the subclass supplies, and that
 * receiver hands each matching intent to handleIntent. stopTracking unregisters the same receiver,
 * so each call must follow a matching startTracking, or Android throws for an unregistered
 * receiver.
 */
package app.constraints

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.work.Logger
import androidx.work.impl.utils.taskexecutor.TaskExecutor

abstract class BroadcastConstraintTracker2<T>(context: Context, taskExecutor: TaskExecutor) : ConstraintController(context, taskExecutor) {
    /**
     * Type 0 makes the receiver cast this tracker back and call handleIntent with every intent it
     * receives.
     */
    val receiver: MultiBroadcastReceiver = MultiBroadcastReceiver(this, 0)

    abstract fun createIntentFilter(): IntentFilter

    abstract fun handleIntent(intent: Intent)

    final override fun startTracking() {
        Logger.get().debug(BROADCAST_RECEIVER_TAG, "${javaClass.simpleName}: registering receiver")
        appContext.registerReceiver(receiver, createIntentFilter())
    }

    final override fun stopTracking() {
        Logger.get().debug(BROADCAST_RECEIVER_TAG, "${javaClass.simpleName}: unregistering receiver")
        appContext.unregisterReceiver(receiver)
    }
}
