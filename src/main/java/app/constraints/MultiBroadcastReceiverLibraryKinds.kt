// The library's own receivers that R8 merged into MultiBroadcastReceiver; no project code creates these types
// (1, 17 and 20). Left out of the build: they copy the non-public internals of LocalBroadcastManager's fan-out,
// Google Analytics measurement's app receiver and the car app library's connection query.
package app.constraints

import android.content.IntentFilter
import java.util.WeakHashMap
import com.google.android.gms.internal.measurement.zzqr
import app.analytics.AnalyticsFlags
import app.analytics.AnalyticsService
import app.broadcast.BroadcastRegistry
import app.tasks.ReceiverTask
import app.car.LegacyModeProvider

/**
 * Routes each broadcast by type: 1 fans an intent out to registered receivers, 17 handles
 * measurement trigger and batch notifications, and 20 starts a car connection query. Any other
 * type does nothing. target holds the object that each branch casts to, so a type paired with the
 * wrong target fails with a ClassCastException on receipt.
 */
class MultiBroadcastReceiverLibraryKinds(val target: Any, val type: Int) : BroadcastReceiver() {

    /**
     * context and intent arrive nullable. Type 1 asserts a non-null intent, type 17 logs a warning
     * and stops on a null intent or action, and type 20 uses neither.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            1 -> {
                val registry = target as BroadcastRegistry
                // Holding the registry's lock keeps the receiver map from changing while it is
                // scanned and while the matched receivers run.
                synchronized(registry) {
                    // Matches are collected first and delivered afterwards, so the map's iteration
                    // is finished before any receiver code runs. For example, with three
                    // registered receivers of which two filter the intent's action, those two get
                    // onReceive in the map's iteration order.
                    val matching = ArrayList<BroadcastReceiver>()
                    for ((receiver, filter) in (registry.receivers as WeakHashMap<BroadcastReceiver, IntentFilter>).entries) {
                        if (filter.hasAction(intent!!.action)) {
                            matching.add(receiver)
                        }
                    }
                    val size = matching.size
                    for (i in 0 until size) {
                        matching[i].onReceive(context, intent)
                    }
                }
            }
            17 -> {
                val service = target as AnalyticsService
                if (intent == null) {
                    val logger = service.logger
                    // Every use of the logger or scheduler in this branch is preceded by
                    // checkInitialized on it.
                    AnalyticsService.checkInitialized(logger)
                    logger.warning.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = service.logger
                        AnalyticsService.checkInitialized(logger)
                        logger.warning.log("App receiver called with null action")
                    } else {
                        // Two known actions are each gated by a config flag, and when that flag is
                        // off the action is dropped without a log. An unknown action is instead
                        // logged as a warning.
                        when (action) {
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                zzqr.zzb()
                                if (service.config.isEnabled(null, AnalyticsFlags.TRIGGERS_AVAILABLE)) {
                                    val logger = service.logger
                                    AnalyticsService.checkInitialized(logger)
                                    logger.debug.log("App receiver notified triggers are available")
                                    val scheduler = service.scheduler
                                    AnalyticsService.checkInitialized(scheduler)
                                    // The follow-up work is posted to the scheduler rather than
                                    // done here, so onReceive returns right away.
                                    scheduler.post(ReceiverTask(service, 8))
                                }
                            }
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                if (service.config.isEnabled(null, AnalyticsFlags.BATCHES_AVAILABLE)) {
                                    val logger = service.logger
                                    AnalyticsService.checkInitialized(logger)
                                    logger.debug.log("[sgtm] App Receiver notified batches are available")
                                    val scheduler = service.scheduler
                                    AnalyticsService.checkInitialized(scheduler)
                                    scheduler.post(ReceiverTask(this, 9))
                                }
                            }
                            else -> {
                                val logger = service.logger
                                AnalyticsService.checkInitialized(logger)
                                logger.warning.log("App receiver called with unknown action")
                            }
                        }
                    }
                }
            }
            20 -> {
                // The query asks only for the "CarConnectionState" column of the provider's
                // content URI. Token 42 identifies this query's result when it reaches the handler
                // asynchronously.
                val projection = arrayOf("CarConnectionState")
                val uri = LegacyModeProvider.contentUri
                (target as LegacyModeProvider).queryHandler.startQuery(42, null, uri, projection, null, null, null)
            }
        }
    }

    /**
     * Fixes the type to 17, the measurement branch, for the given service.
     */
    constructor(service: AnalyticsService) : this(service, 17)

}
