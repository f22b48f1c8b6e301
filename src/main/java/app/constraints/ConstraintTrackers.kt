/*
 * Builds the system's constraint trackers once per instance, giving each the application context
 * rather than the context passed in, with all of them sharing the one task executor.
 */
package app.constraints

import android.content.Context
import android.os.Build
import taskexecutor.TaskExecutor

/**
 * Provides access to all the constraint trackers of the system.
 */

class ConstraintTrackers(val context: Context, taskExecutor: TaskExecutor) {
    val batteryChargingTracker = BroadcastConstraintTracker(context.applicationContext, taskExecutor, 0)
    val batteryNotLowTracker: BroadcastConstraintTracker = BroadcastConstraintTracker(context.applicationContext, taskExecutor, 1)
    /**
     * Picked once, at construction, from the device SDK level: NetworkStateTracker24 on API 24 and
     * above, otherwise NetworkStateTrackerPre24.
     */
    val networkStateTracker: ConstraintController =
            if (Build.VERSION.SDK_INT >= 24) NetworkStateTracker24(context.applicationContext, taskExecutor)
            else NetworkStateTrackerPre24(context.applicationContext, taskExecutor)
    val storageNotLowTracker = BroadcastConstraintTracker(context.applicationContext, taskExecutor, 2)
}
