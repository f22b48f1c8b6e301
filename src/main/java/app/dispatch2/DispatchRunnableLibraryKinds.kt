// The library's own lambdas that R8 merged into DispatchRunnable: no project code creates these
// kinds (the project builds it for the podcast and album scroll-to-item and the car app's open
// request, kinds 21, 26 and 27). Left out of the build for good because they copy the non-public
// internals of Firebase Performance (transport manager metrics, the session manager's default
// kind), AndroidX Fragment's special effects, WorkManager (Processor, unfinished work cancel, executeAsync), Firebase Remote Config
// personalization, CleverTap's messaging receiver, Crashlytics (KeysMap, non-fatal events),
// RevenueCat, the car app library's dispatch, AppsFlyer, Firebase Messaging and emoji2.
// The lines stand as they were in DispatchRunnable; `DispatchRunnable` in them means this class.
package app.dispatch2

import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.car.app.IOnDoneCallback
import androidx.car.app.serialization.BundlerException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.WorkDatabase
import billing.BillingOutcome
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.google.android.gms.tasks.TaskCompletionSource
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import com.google.firebase.remoteconfig.internal.ConfigContainer
import config.DebugLog
import crash.CrashReporterCore
import effects.AnimationInfo
import effects.DefaultEffectsController
import effects.Operation
import effects.SpecialEffectsInfo
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import emoji.MetadataLoader
import emojiinit.EmojiLoader
import eventdata.EventMetadata
import handlers.ResultHandler
import helpers.Lookups
import com.google.firebase.inject.Provider
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import com.google.firebase.crashlytics.internal.metadata.KeysMap
import app.callbacks.CallbackRunnable
import listeners.PersonalizationListener
import metrics.ApplicationProcessState
import metrics.GaugeMetric
import metrics.NetworkRequestMetric
import metrics.PerfMetric
import metrics.TraceMetric
import pushsupport.PushAccount
import pushsupport.QueueFlusher
import androidx.work.impl.WorkLauncher
import tasks.Completer
import tasks.FutureHolder
import androidx.work.Logger
import app.work2.ProviderFactory as ProviderFactory
import androidx.work.impl.ExecutionListener
import worker.ListenerEvent
import androidx.work.impl.WorkManagerImpl as WorkManagerCore
import worker.WorkProcessor
import androidx.work.impl.WorkerWrapper

/**
 * Carries three untyped slots and an int kind; run() switches on kind and casts target, payload
 * and extra to the types that branch expects, so a slot holding the wrong type only fails, with
 * ClassCastException, when the runnable runs, not when it is built. Kinds with no branch of their
 * own, such as 3, 19, 20, 21, 26 and 27, reach the else branch and are handled as the perf session
 * case.
 */
class DispatchRunnableLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Builds kind 10: payload is the exception to persist as a non-fatal event, and extra holds an
     * empty map that the kind 10 branch never reads.
     */
    constructor(core: CrashReporterCore, exception: Exception) : this(core, exception, Collections.EMPTY_MAP, 10)

    /**
     * Builds kind 23 from a cancellation flag, a completer and a function; the function is stored
     * as n_2 and cast back to Function0 in run(), so the object passed must be both.
     */
    constructor(cancelled: AtomicBoolean, completer: Completer, function: Function0<*>) :
        this(cancelled, completer, function as kotlin.jvm.internal.n_2, 23)

    /**
     * Waits for the worker's Boolean result, then, holding the processor's lock, drops the wrapper
     * only if it is still the one registered for its id, and reports the generational id and the
     * reschedule flag to every execution listener.
     */
    private fun onWorkFinished() {
        val processor = target as WorkProcessor
        val holder = payload as FutureHolder
        val wrapper = extra as WorkerWrapper
        // Starts as true so that an interrupted wait or a failed future still reports reschedule =
        // true to the listeners.
        var reschedule = true
        try {
            // get() blocks the running thread until the future completes.
            reschedule = holder.future.get() as Boolean
        } catch (e: InterruptedException) {
            // the result is unavailable, so rescheduling stays requested
        } catch (e: ExecutionException) {
            // the result is unavailable, so rescheduling stays requested
        }
        // Lookup, cleanup, the log line and all listener calls happen under one lock, so other
        // code that takes processor.lock sees them as a single step; listeners run while the lock
        // is held.
        synchronized(processor.lock) {
            val id = Lookups.generationalIdOf(wrapper.workSpec)
            val workSpecId = id.workSpecId
            // Identity check: if another wrapper has been registered under the same workSpecId in
            // the meantime, it is left in place and only the finished one is removed.
            if (processor.getWrapper(workSpecId) === wrapper) {
                processor.cleanUpWrapper(workSpecId)
            }
            Logger.get().debug(
                WorkProcessor.TAG,
                WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
            )
            val listeners = processor.listeners
            val size = listeners.size
            // Walks the listeners by index up to the size read just before the loop; with no
            // listeners nothing is notified.
            for (index in 0 until size) {
                (listeners[index] as ExecutionListener).onExecuted(id, reschedule)
            }
        }
    }

    /**
     * Finds the font source for the loader's context, hands the executor to its metadata loader
     * under that loader's lock, then starts loading with a LoaderCallback wrapping the result
     * handler and executor. Any Throwable, including a missing source, is reported through
     * onFailure and the executor is shut down.
     */
    private fun initEmojiCompat() {
        val loader = target as EmojiLoader
        val callback = payload as ResultHandler
        val executor = extra as ThreadPoolExecutor
        try {
            val source = Lookups.findFontSource(loader.context)
            // A missing source is thrown rather than returned, so it takes the same catch path:
            // onFailure, then executor shutdown.
            if (source == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val metadataLoader = (source.loader as MetadataLoader) as FontMetadataLoader
            // The executor is stored under the metadata loader's lock before load is called, so
            // the load that follows is started after it has been set.
            synchronized(metadataLoader.lock) {
                metadataLoader.executor = executor
            }
            (source.loader as MetadataLoader).load(LoaderCallback(callback, executor))
            return
        } catch (e: Throwable) {
            callback.onFailure(e)
            // Only the failure path shuts the executor down; on success it stays running, since
            // the LoaderCallback passed to load holds it.
            executor.shutdown()
            return
        }
    }

    override fun run() {
        when (kind) {
            // Kinds 0, 1 and 2 differ only in which metric setter fills the new PerfMetric from
            // payload (trace, network request or gauge); each then dispatches the builder with the
            // process state held in extra.
            0 -> {
                val manager = target as TransportManager
                val builder = PerfMetric.newBuilder()
                // copyOnWrite is called before builder.instance is written, so the metric is set
                // on the instance this builder goes on to dispatch.
                builder.copyOnWrite()
                PerfMetric.setTraceMetric(builder.instance as PerfMetric, payload as TraceMetric)
                manager.dispatch(builder, extra as ApplicationProcessState)
                return
            }
            1 -> {
                val manager = target as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setNetworkRequestMetric(builder.instance as PerfMetric, payload as NetworkRequestMetric)
                manager.dispatch(builder, extra as ApplicationProcessState)
                return
            }
            2 -> {
                val manager = target as TransportManager
                val builder = PerfMetric.newBuilder()
                builder.copyOnWrite()
                PerfMetric.setGaugeMetric(builder.instance as PerfMetric, payload as GaugeMetric)
                manager.dispatch(builder, extra as ApplicationProcessState)
                return
            }
            // Applies the operation's final state to its fragment's view W only while the
            // operation is still in the awaiting list, removing it first; if it was already
            // removed, the branch does nothing, so a second run has no effect.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val awaitingContainerChanges = target as ArrayList<Any?>
                val operation = payload as Operation
                extra as DefaultEffectsController
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation)
                    val view: View = operation.fragment.W
                    operation.finalState.applyState(view)
                }
                return
            }
            // Ends the container's view transition for the payload view before completing the
            // animation's special effect.
            5 -> {
                val controller = target as DefaultEffectsController
                val animationInfo: SpecialEffectsInfo = extra as AnimationInfo
                controller.container.endViewTransition(payload as View)
                animationInfo.completeSpecialEffect()
                return
            }
            // For each id of unfinished work named by payload, c_2.b is called with that id and
            // the WorkManager in extra; an empty list means no calls.
            6 -> {
                // The served DAO runs the same query: the ids of unfinished work with this name.
                val ids = (target as WorkDatabase).workSpecDao().getUnfinishedWorkWithName(payload as String)
                val size = ids.size
                for (index in 0 until size) {
                    com.bumptech.glide.c_2.b(ids[index] as String, extra as WorkManagerCore)
                }
                return
            }
            // Logs a personalization assignment for one key, but only when the analytics connector
            // exists, both metadata and configs are non-empty, metadata has an object for the key
            // and that object has a non-empty choiceId.
            7 -> {
                val listener = target as PersonalizationListener
                val key = payload as String
                val container = extra as ConfigContainer
                val personalization = listener.personalization
                val connector = (personalization.analyticsConnectorProvider as Provider<*>).get() as AnalyticsConnector?
                if (connector != null) {
                    val metadata = container.personalizationMetadata
                    if (metadata.length() >= 1) {
                        val configs = container.configs
                        if (configs.length() >= 1) {
                            val choice = metadata.optJSONObject(key)
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                if (choiceId.isNotEmpty()) {
                                    val armsCache = personalization.armsCache as Map<*, *>
                                    // Check and put happen under the cache's lock, so each
                                    // distinct choice per key is logged once. Example: the cache
                                    // maps the key to "c1"; a choice of "c1" returns with no
                                    // events, while "c2" replaces the entry and logs both events.
                                    synchronized(armsCache) {
                                        if (choiceId == (personalization.armsCache as Map<*, *>)[key]) {
                                            return
                                        }
                                        @Suppress("UNCHECKED_CAST")
                                        (personalization.armsCache as MutableMap<Any?, Any?>)[key] = choiceId
                                    }
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    // A missing armIndex is sent as -1.
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    val connectorImpl = connector as AnalyticsConnectorImpl
                                    // The assignment event carries the arm key, its config value,
                                    // personalization id, arm index and group; a second event with
                                    // only the choice id follows.
                                    connectorImpl.logEvent("fp", "personalization_assignment", bundle)
                                    val choiceBundle = Bundle()
                                    choiceBundle.putString("_fpid", choiceId)
                                    connectorImpl.logEvent("fp", "_fpc", choiceBundle)
                                }
                            }
                        }
                    }
                }
                return
            }
            // Looks up the account from the bundle's account id, defaulting to an empty string;
            // the queue is flushed only if an account is found.
            8 -> {
                val context = payload as Context
                val data: BaseBundle = extra as Bundle
                val receiver = target as CTFirebaseMessagingReceiver
                try {
                    val account = PushAccount.fromAccountId(context, data.getString("wzrk_acct_id", ""))
                    if (account != null) {
                        QueueFlusher.flushQueueSync(context, account, "CTRM#flushQueueSync", "PI_R")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.log("CTRM", "Failed executing CTRM flushQueueSync thread.", e)
                } finally {
                    // Runs in finally, so receiver.a gets this message whether the flush ran, was
                    // skipped or failed.
                    receiver.a("flush from receiver is done!")
                }
                return
            }
            // Sets a custom key on the controller's user metadata; an IllegalArgumentException is
            // rethrown only in a debuggable app and is otherwise logged and dropped.
            9 -> {
                val key = payload as String
                val value = extra as String
                val controller = (target as CrashReporterCore).controller
                try {
                    (controller.userMetadata.customKeys as KeysMap).setKey(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = controller.context
                    // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                    if (context != null && (2 and context.applicationInfo.flags) != 0) {
                        throw e
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
                return
            }
            // Writes the payload exception as a non-fatal event unless the exception handler is in
            // the middle of handling an exception; with no handler at all the event is still
            // written.
            10 -> {
                val controller = (target as CrashReporterCore).controller
                // This is the thread running this runnable, and it is the thread recorded with the
                // event.
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.exceptionHandler
                if (handler == null || !handler.isHandlingException.get()) {
                    // Whole seconds, truncated: 12,345 ms gives 12.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val metadata = EventMetadata(sessionId, timestampSeconds, Collections.EMPTY_MAP)
                        val persister = controller.reportPersister
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Level 2 is Log.VERBOSE, so the message is built always but printed only
                        // when verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        persister.persistEvent(payload as Exception, thread, "error", metadata, false)
                    }
                }
                return
            }
            11 -> {
                GoogleDeviceIdentifiersFetcher.a(
                    target as GoogleDeviceIdentifiersFetcher,
                    payload as Application,
                    extra as Function1<*, *>
                )
                return
            }
            // Runs the call only when a lifecycle is present and at least CREATED, otherwise logs
            // a warning; a BundlerException is logged with extra as the name, while other
            // exceptions from the call propagate.
            12 -> {
                val call = payload as androidx.car.app.utils.a_2
                val lifecycle = target as Lifecycle?
                try {
                    if (lifecycle != null && (lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        call.b()
                    } else {
                        Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching $call")
                    }
                } catch (e: BundlerException) {
                    Log.e("CarApp.Dispatch", "Serialization failure in " + (extra as String), e)
                }
                return
            }
            // The call's result is wrapped, with the callback and name, in a kind 6
            // CallbackRunnable that goes to h_2.d under "<name> onSuccess". Both failure types go
            // to h_2.f with the callback, but only a RuntimeException is rethrown afterwards,
            // wrapped in a new RuntimeException.
            13 -> {
                val callback = target as IOnDoneCallback
                val name = payload as String
                val call = extra as androidx.car.app.utils.a_2
                try {
                    val result = call.b()
                    androidx.car.app.utils.h_2.d(name + " onSuccess", CallbackRunnable(callback, result, name, 6))
                } catch (e: RuntimeException) {
                    androidx.car.app.utils.h_2.f(callback, name, e)
                    throw RuntimeException(e)
                } catch (e: BundlerException) {
                    androidx.car.app.utils.h_2.f(callback, name, e)
                }
                return
            }
            14 -> {
                AFb1vSDK.b(target as AFb1vSDK, payload as Context, extra as Intent)
                return
            }
            15 -> {
                AFd1fSDK.c(target as AFd1fSDK, payload as Throwable, extra as String)
                return
            }
            16 -> {
                AFi1kSDK.b(target as AFi1kSDK, payload as AFi1pSDK, extra as Runnable)
                return
            }
            // The task completion source gets a null result in finally, so the task completes even
            // when handleIntent throws; that exception still propagates from run().
            17 -> {
                val intent = payload as Intent
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = extra as TaskCompletionSource<Any?>
                val service = target as com.google.firebase.messaging.g
                try {
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
                return
            }
            18 -> {
                val callback = extra as Callback<*>
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(
                    target as BillingOutcome,
                    payload as AtomicBoolean,
                    callback
                )
                return
            }
            // If the cancellation flag is already set, the function is never invoked and the
            // completer is left untouched; otherwise the function's result or any Throwable it
            // throws is passed to the completer.
            22 -> {
                val completer = payload as Completer
                val function = extra as Function0<*>
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.set(function.invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
                return
            }
            // Same as kind 22, except that extra is stored as n_2 and cast to Function0 before
            // being invoked.
            23 -> {
                val completer = payload as Completer
                val function = extra as kotlin.jvm.internal.n_2
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.set((function as Function0<*>).invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
                return
            }
            24 -> {
                // Blocks while waiting for the worker result; see onWorkFinished.
                onWorkFinished()
                return
            }
            // Starts the work described by the event on the launcher's processor, passing the
            // factory from extra.
            25 -> {
                ((target as WorkLauncher).processor as WorkProcessor).startWork(
                    payload as ListenerEvent,
                    extra as ProviderFactory
                )
                return
            }
            28 -> {
                // Failures are reported through the result handler rather than thrown; see
                // initEmojiCompat.
                initEmojiCompat()
                return
            }
            else -> {
                // Every kind not matched above ends here, so its slots must hold a SessionManager,
                // a Context and a PerfSession or the casts throw.
                SessionManager.b(target as SessionManager, payload as Context, extra as PerfSession)
                return
            }
        }
    }
}
