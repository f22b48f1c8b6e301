// The library's own lambdas that R8 merged into TaskHolder; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of GMS cloud messaging (kind 20's
// MessengerIpcClient binder), WorkManager's Room DAO (kind 0), ExoPlayer (kind 25's SEI reader, kind 7's
// event dispatcher), ConstraintLayout's solver (kind 10), RecyclerView's ViewBoundsCheck (kind 22),
// the datatransport runtime (get), Firebase Auth (RecaptchaActivity) and the ads URL loader (zza; zzapn
// is a final class in the served play-services-ads 25.5.0).
package app.dispatch4

import com.google.android.gms.tasks.OnCompleteListener
import callbacks.TaskCallback
import app.di.ScopedProvider
import adlog.AdLogger
import ads.AdLogConfig
import ads.FilterCallback
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import audio.ProductListFragment
import browser.TabIntentBuilder
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.ads.zzaps
import com.google.android.gms.internal.firebase_auth_api.zzadv
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import notification.bridge.Logger
import extractor.SampleOutput
import javax.inject.Provider as InstanceProvider
import layout.EmptyTitleFilter
import layout.PlaylistDialog
import playback.CountersRunnable
import runtime.ContextFactory
import com.google.android.datatransport.runtime.time.Clock as TimeSource
import androidx.constraintlayout.solver.GoalRow
import androidx.constraintlayout.solver.SolverVariable
import support.MiscHelpers
import io.realm.c0_2
import app.callbacks.TextHelpers

/**
 * Each instance carries one behaviour chosen by kind. Payload and extra hold that kind's two
 * inputs, and each method casts them to the types its kind stored, so only the methods that match
 * the kind can be called without a cast failure.
 */
class TaskHolderLibraryKinds : OnCompleteListener<Any>, ScopedProvider<Any>, TaskCallback {

    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    @JvmField
    var extra: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, payload: Any?, extra: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    /**
     * Afterwards exactly one of payload and extra is set and the other is null: a plain Messenger
     * goes in payload, and the compat messenger wrapper goes in extra.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(20) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            this.payload = Messenger(binder)
            this.extra = null
        } else {
            // Any other descriptor, including a null one, is logged and rejected with
            // RemoteException, so construction never completes for it.
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            this.extra = zzd(binder)
            this.payload = null
        }
    }

    /**
     * Kind 0 keeps the database as payload and, as extra, an EntityInserter bound to the same
     * database.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, EntityInserter(database, 3))

    /**
     * Kind 25 pairs the list with an output array of the same length, every slot null until it is
     * filled; a list of 3 items gives a 3-slot array.
     */
    constructor(items: List<*>) : this(25, items, arrayOfNulls<SampleOutput>(items.size))

    /**
     * Kind 10 starts with no variable in payload, so toString prints strengths only once payload
     * has been set to a SolverVariable.
     */
    constructor(row: GoalRow) : this(10, null, row)

     /**
      * Kind 7 stores the handler only when a listener is given, and the handler must then be
      * non-null or construction throws NullPointerException; with no listener both fields stay
      * null.
      */
     constructor(handler: Handler?, listener: ProductListFragment?) : this(
        7,
        if (listener != null) handler!! else null,
        listener
    )

    /**
     * Kind 22 owns one EmptyTitleFilter, created with flags 0, which every bounds check below
     * overwrites in place, so checks on one instance must not run concurrently.
     */
    constructor(callback: PlaylistDialog) {
        this.kind = 22
        this.payload = callback
        val flags = EmptyTitleFilter()
        flags.flags = 0
        this.extra = flags
    }

    fun dispatchCounters(counters: Logger) {
        synchronized(counters) {}
        // Nothing is posted when no listener was supplied; otherwise the counters are handed to
        // the stored handler's thread.
        if ((extra as ProductListFragment?) != null) {
            (payload as Handler).post(CountersRunnable(this, counters, 0))
        }
    }

    // Returns the first child matching preferredFlags, else the last one matching acceptableFlags.
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = payload as PlaylistDialog
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        // The walk goes from fromIndex towards toIndex, excluding toIndex, in either direction:
        // fromIndex 5 and toIndex 0 visit children 5, 4, 3, 2, 1, while equal indexes visit
        // nothing and return null.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            val flags = extra as EmptyTitleFilter
            flags.parentStart = parentStart
            flags.parentEnd = parentEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            // A zero mask skips its test, so passing 0 for preferredFlags makes the method return
            // only the last acceptable child.
            if (preferredFlags != 0) {
                flags.flags = preferredFlags
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags
                if (flags.boundsMatch()) {
                    // Later matches replace earlier ones, so the last acceptable child in walk
                    // order wins unless a preferred match returns first.
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    fun isViewWithinBounds(view: View): Boolean {
        val callback = payload as PlaylistDialog
        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val flags = extra as EmptyTitleFilter
        flags.parentStart = parentStart
        flags.parentEnd = parentEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        // A fixed mask is applied, replacing whatever flags an earlier findViewWithinBounds call
        // left in the shared filter.
        flags.flags = 24579
        return flags.boundsMatch()
    }

    override fun get(): Any {
        // Each call asks both providers again and builds a new ContextFactory, with payload
        // supplying the first clock argument and extra the second, so swapping the fields swaps
        // the two time sources.
        val wallTime = (payload as InstanceProvider<*>).get() as TimeSource
        val monotonicTime = (extra as InstanceProvider<*>).get() as TimeSource
        return ContextFactory(wallTime, monotonicTime)
    }

    override fun onComplete(task: Task<Any>) {
        RecaptchaActivity.Q
        val intent = Intent("android.intent.action.VIEW")
        val activity = payload as RecaptchaActivity
        // If no activity can handle a plain VIEW intent, the method logs the failure and passes
        // the application id to zzadv.zzb instead of opening anything.
        val resolveInfo = activity.packageManager.resolveActivity(intent, 0)
        val applicationId = extra as String
        if (resolveInfo != null) {
            val services = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            // When any Custom Tabs service is installed, the result Uri opens in a custom tab;
            // otherwise the code falls back to a VIEW intent tagged with the application id extra.
            if (services != null && !services.isEmpty()) {
                val tabIntent = TabIntentBuilder(8, false).build()
                val launchIntent = tabIntent.intent as Intent
                launchIntent.addFlags(0x40000000)
                launchIntent.addFlags(0x10000000)
                // Task.getResult throws when the task did not succeed, and nothing here catches
                // it.
                tabIntent.launch(activity, task.result as Uri)
                return
            }
            val viewIntent = Intent("android.intent.action.VIEW", task.result as Uri)
            viewIntent.putExtra("com.android.browser.application_id", applicationId)
            viewIntent.addFlags(0x40000000)
            viewIntent.addFlags(0x10000000)
            activity.startActivity(viewIntent)
            return
        }
        Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        zzadv.zzb(activity, applicationId)
    }

    override fun toString(): String {
        return when (kind) {
            10 -> {
                // Payload may still be null for kind 10; then the nine strengths are skipped and
                // only the brackets and the variable are appended.
                val variable = payload as SolverVariable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = TextHelpers.builderOf(text)
                            .append((payload as SolverVariable).strengths[i])
                            .append(" ")
                            .toString()
                    }
                }
                MiscHelpers.append(text, "] ").append(payload as SolverVariable?).toString()
            }
            else -> super.toString()
        }
    }


    fun zza(error: zzaps) {
        val details = error.toString()
        // The message is built in this order: the fixed prefix, the URL held in payload, a
        // newline, then the error's text. After logging, extra's zzc is called with null.
        val message = c0_2.m(StringBuilder("Failed to load URL: "), payload as String, "\n", details)
        AdLogConfig.level
        AdLogger.error(message)
        (extra as FilterCallback).zzc(null)
    }
}
