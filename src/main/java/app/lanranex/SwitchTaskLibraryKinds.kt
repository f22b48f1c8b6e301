// The library's own lambdas that R8 merged into SwitchTask; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of play-services-ads (the signal
// generator's FutureCallback, kind 3), Firebase Messaging (the topic operation queue, kind 12),
// Firebase Sessions (kinds 5 and 9), datatransport (the default scheduler, kind 15), AndroidX media
// (the browser service, kind 8), CleverTap (kind 20) and ExoPlayer (crypto info, kind 10; track
// selection, kind 16).
package app.lanranex

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.clevertap.android.sdk.CleverTapInstanceConfig
import org.json.JSONException
import org.json.JSONObject
import J6.W
import android.media.MediaCodec
import android.os.RemoteException
import android.service.media.MediaBrowserService
import com.google.android.gms.internal.ads.zzbbz
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbeb
import com.google.android.gms.internal.ads.zzbyf
import com.google.android.gms.internal.ads.zzbym
import com.google.android.gms.internal.ads.zzfgc
import com.google.android.gms.internal.ads.zzfgn
import com.google.common.util.concurrent.FutureCallback as zzgbo
import com.google.android.exoplayer2.source.TrackGroupArray
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.coroutines.CoroutineContext

/**
 * Keeps five untyped slots whose meaning depends on mode. Each constructor sets mode and fills the
 * slots in its own layout, and each method casts the slots the way its mode expects. Calling a
 * method on an object built for another mode therefore fails with a ClassCastException. The
 * FutureCallback methods serve mode 3.
 */
class SwitchTaskLibraryKinds : zzgbo<Any?> {
    /**
     * Chooses the branch that get() takes. The constructors set it to 3, 20, 10 (or any value
     * passed in), 12, 8 or 16.
     */
    @JvmField
    var mode = 0

    /**
     * Holds the context wrapper in mode 3, the metadata in mode 20, the preferences in mode 12,
     * the selector in mode 16 and an empty list in mode 8.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    /**
     * In mode 3 the generator goes into fifth, after the other four arguments. onSuccess reads it
     * back from fifth as J3.l_2.
     */
    constructor(generator: J3.l_2?, contextWrapper: r5.d_2?, request: zzbym?, callback: zzbyf?, event: zzfgc?) {
        mode = 3
        first = contextWrapper
        second = request
        third = callback
        fourth = event
        fifth = generator
    }

    companion object {
        @JvmStatic
        fun createQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): SwitchTask {
            // The casts below expect the slot layout that the mode 12 constructor sets up: the
            // deque in fourth, the preferences in first, the key in second and the separator in
            // third.
            val queue = SwitchTask(preferences, executor)
            // Locks on the same deque that peek and remove lock on, so clearing and refilling the
            // queue cannot interleave with them.
            synchronized(queue.fourth as ArrayDeque<Any?>) {
                (queue.fourth as ArrayDeque<Any?>).clear()
                // A missing key returns "", which TextUtils.isEmpty treats as empty, so the queue
                // comes back empty.
                val stored = (queue.first as SharedPreferences).getString(queue.second as String, "")
                // A stored value must contain the separator to be read. For example, "a" alone
                // gives an empty queue, while "a," gives the queue [a].
                if (TextUtils.isEmpty(stored) || !stored!!.contains(queue.third as String)) {
                    return queue
                }
                // The separator is passed as a regex pattern. With ",", the value "a,,b," splits
                // into a, "", b and "".
                val items = stored.split((queue.third as String).toRegex())
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                // Empty pieces are skipped, so "a,,b," fills the deque with just a and b, in
                // stored order.
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        (queue.fourth as ArrayDeque<Any?>).add(item)
                    }
                }
            }
            return queue
        }
    }

    /**
     * Builds a new object on each call for modes 5, 9 and 15. Every other mode returns null.
     */
    fun get(): Any? {
        return when (mode) {
            5 -> {
                // In modes 5 and 9, the slots cast to M6.c_2 give a value held in their field a,
                // while the javax.inject Providers are resolved anew on each call.
                val app = (first as M6.c_2).a as v5.g
                val installations = (second as M6.c_2).a as i6.d_2
                val settings = (third as javax.inject.Provider<*>).get() as N6.j
                val logger = (fourth as javax.inject.Provider<*>).get() as J6.l_2
                val context = (fifth as M6.c_2).a as CoroutineContext
                W(app, installations, settings, logger, context)
            }
            9 -> {
                val context = (first as M6.c_2).a as CoroutineContext
                val installations = (second as M6.c_2).a as i6.d_2
                val appInfo = (third as javax.inject.Provider<*>).get() as J6.b_2
                val cache = (fourth as javax.inject.Provider<*>).get() as N6.g
                val provider = fifth as xb.a_2
                val lazy: L6.a_2 = if (provider is L6.a_2) provider else M6.a_2(provider)
                N6.e_2(context, installations, appInfo, cache, lazy)
            }
            15 -> {
                val executor = (first as javax.inject.Provider<*>).get() as Executor
                val registry = (second as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.backends.BackendRegistry
                val scheduler = (third as io.realm.v_2).get() as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
                val store = (fourth as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.scheduling.persistence.EventStore
                val guard = (fifth as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
                // A new DefaultScheduler is made on every call, from the executor, registry, work
                // scheduler, event store and guard resolved just above.
                com.google.android.datatransport.runtime.scheduling.DefaultScheduler(executor, registry, scheduler, store, guard)
            }
            else -> null
        }
    }

    /**
     * Mode 8 only, since it casts fifth as the service given to that constructor.
     */
    fun onCreate() {
        val service: MediaBrowserService = M0.d_2(this, fifth as M0.n_2)
        // second is assigned before service.onCreate runs, so it holds the new service even if
        // onCreate throws.
        second = service
        service.onCreate()
    }

    /**
     * Returns the head of the queue without removing it, or null when the deque is empty.
     */
    fun peek(): String? {
        synchronized(fourth as ArrayDeque<Any?>) {
            return (fourth as ArrayDeque<Any?>).peek() as String?
        }
    }

    /**
     * Removes the first element equal to item. The task goes to the executor in fifth only when
     * something was actually removed, and it is queued while the lock is still held.
     */
    fun remove(item: Any?): Boolean {
        synchronized(fourth as ArrayDeque<Any?>) {
            val removed = (fourth as ArrayDeque<Any?>).remove(item)
            if (removed) {
                val task = A7.c_2(this, 24)
                (fifth as ScheduledThreadPoolExecutor).execute(task)
            }
            return removed
        }
    }

    // play-services-ads keeps its logger and exception reporter internal: these callbacks log under its "Ads" tag.
    override fun onFailure(e: Throwable) {
        // The message is read once here and used in the text handed to the callback below. It may
        // be null.
        val message = e.message
        val flag: zzbbz = zzbci.zzhM
        if (z3.t_2.d.c.zzb(flag) as Boolean) {
            android.util.Log.w("Ads", "SignalGeneratorImpl.generateSignals", e)
        } else {
            android.util.Log.w("Ads", "SignalGeneratorImpl.generateSignals", e)
        }
        // Tracing happens only when zzbeb.zze.zze() returns true and a tracer was found. Otherwise
        // the event in fourth is left untouched.
        val tracer: zzfgn? = J3.l_2.a1(first as r5.d_2?, second as zzbym?)
        if (zzbeb.zze.zze() as Boolean && tracer != null) {
            val event = fourth as zzfgc
            event.zzh(e)
            event.zzg(false)
            tracer.zza(event)
            tracer.zzh()
        }
        // With no callback in third, the method ends after logging and tracing.
        val callback = third as zzbyf? ?: return
        try {
            // For example, "timeout" becomes "Internal error. timeout", and a null message becomes
            // "Internal error. null". Only the exact unknown-format text is passed through
            // unchanged.
            callback.zzb(if ("Unknown format is no longer supported." != message) "Internal error. $message" else message)
        } catch (ex: RemoteException) {
            android.util.Log.e("Ads", "", ex)
        }
    }

    override fun onSuccess(o: Any?) {
        val result = o as J3.v_2?
        val request = second as zzbym?
        val tracer: zzfgn? = J3.l_2.a1(first as r5.d_2?, request)
        val generator = fifth as J3.l_2
        // generator.S is set before the flag check, so it becomes true on every path, including
        // the disabled one.
        generator.S.set(true)
        val flag: zzbbz = zzbci.zzhG
        val enabled = z3.t_2.d.c.zzb(flag) as Boolean
        val callback = third as zzbyf?
        val event = fourth as zzfgc
        // This early return comes before the try, so its tracing is done here rather than in the
        // finally block.
        if (!enabled) {
            if (callback != null) {
                try {
                    callback.zzb("QueryInfo generation has been disabled.")
                } catch (ex: RemoteException) {
                    val text = "QueryInfo generation has been disabled." + ex.toString()
                    android.util.Log.d("Ads", text)
                }
            }
            if (zzbeb.zze.zze() as Boolean && tracer != null) {
                event.zzc("QueryInfo generation has been disabled.")
                event.zzg(false)
                tracer.zza(event)
                tracer.zzh()
            }
            return
        }
        // Every return inside this try still runs the finally block. So the null-result, bad-JSON
        // and empty-request-id paths also post the event to the tracer when tracing is on.
        try {
            // A null result still counts as success: the callback receives three nulls and the
            // event is marked true.
            if (result == null) {
                callback?.zzc(null, null, null)
                event.zzg(true)
                return
            }
            val adString: String
            val json: JSONObject
            try {
                adString = result.a
                // Field c is used when it is non-empty, and b otherwise. The same choice is made
                // again when calling the callback, so the string that was checked is the string
                // sent.
                json = if (!TextUtils.isEmpty(result.c)) JSONObject(result.c) else JSONObject(result.b)
            } catch (ex: JSONException) {
                android.util.Log.w("Ads", "Failed to create JSON object from the request string.")
                callback?.zzb("Internal error for request JSON: $ex")
                event.zzh(ex)
                event.zzg(false)
                android.util.Log.w("Ads", "SignalGeneratorImpl.generateSignals.onSuccess", ex)
                return
            }
            // A request_id that is missing or empty rejects the result, even if the JSON parsed.
            if (TextUtils.isEmpty(json.optString("request_id", ""))) {
                android.util.Log.w("Ads", "The request ID is empty in request JSON.")
                callback?.zzb("Internal error: request ID is empty in request JSON.")
                event.zzc("Request ID empty")
                event.zzg(false)
                return
            }
            val extras: Bundle? = result.f
            val addCount = generator.G
            val idKey: String = generator.H
            val countKey: String = generator.I
            // getInt returns -1 when countKey is absent, so an existing count is never
            // overwritten. The count is added only when G is set and extras exist.
            if (addCount && extras != null && extras.getInt(countKey, -1) == -1) {
                extras.putInt(countKey, generator.J.get())
            }
            if (generator.F && extras != null && TextUtils.isEmpty(extras.getString(idKey))) {
                // L is computed once and stored on the generator, so later successes reuse the
                // same value.
                if (TextUtils.isEmpty(generator.L)) {
                    generator.L = y3.j.C.c.y(generator.b, generator.K.a)
                }
                extras.putString(idKey, generator.L)
            }
            if (callback != null) {
                if (!TextUtils.isEmpty(result.c)) {
                    callback.zzc(adString, result.c, extras)
                } else {
                    callback.zzc(adString, result.b, extras)
                }
            }
            event.zzg(true)
        } catch (ex: RemoteException) {
            event.zzh(ex)
            event.zzg(false)
            android.util.Log.e("Ads", "", ex)
            android.util.Log.w("Ads", "SignalGeneratorImpl.generateSignals.onSuccess", ex)
        } finally {
            if (zzbeb.zze.zze() as Boolean && tracer != null) {
                tracer.zza(event)
                tracer.zzh()
            }
        }
    }

    /**
     * In mode 20 the metadata goes into first, the config into second, the context into third, the
     * handler into fourth and the listener into fifth.
     */
    constructor(context: Context?, config: CleverTapInstanceConfig?, metaData: com.clevertap.android.sdk.CoreMetaData?, handler: I2.d_2?, listener: f8.d_2?) {
        mode = 20
        third = context
        second = config
        fourth = handler
        fifth = listener
        first = metaData
    }

    /**
     * Only mode 10 fills slots here. Any other value just sets mode and leaves all five slots
     * null.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            10 -> {
                val info = MediaCodec.CryptoInfo()
                fourth = info
                // fifth is filled only on SDK 24 or later. Below that it stays null, while fourth
                // always holds the CryptoInfo.
                fifth = if (com.google.android.exoplayer2.util.Util.SDK_INT >= 24) C1.c_2(info) else null
                return
            }
            else -> return
        }
    }

    /**
     * Starts with an empty deque. createQueue fills it from the preferences stored under
     * "topic_operation_queue", split on ",".
     */
    constructor(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?) {
        mode = 12
        fourth = ArrayDeque<Any?>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    /**
     * The same service is stored in both fifth and fourth. onCreate reads it from fifth.
     */
    constructor(service: M0.n_2?) {
        mode = 8
        fifth = service
        mode = 8
        fourth = service
        first = ArrayList<Any?>()
    }

    /**
     * Makes two new BooleanArrays as long as trackGroups, all false. For example, three groups
     * give two arrays of three falses. The selected array is kept exactly as given.
     */
    constructor(selector: Z6.r_2?, trackGroups: TrackGroupArray, selected: BooleanArray?) {
        mode = 16
        first = selector
        second = trackGroups
        third = selected
        val length = trackGroups.length
        fourth = BooleanArray(length)
        fifth = BooleanArray(length)
    }
}
