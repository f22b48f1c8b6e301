// The library's own lambdas that R8 merged into TaskHolder2; no project code creates these kinds.
// Left out of the build because they copy the non-public internals of Firebase Auth (phone number
// verification), Remote Config (realtime handler), Crashlytics (blocking analytics event logger),
// CleverTap, Material (ExtendedFloatingActionButton size) and the ads custom tabs helper (zzbdi is a
// final class, zzbdj.zza protected, in the served play-services-ads 25.5.0), and kind 27's constructor over
// three obfuscated library types (M1.p_2, c2.h_2, M1.t_2) that nothing in TaskHolder2 reads.
package app.dispatch4

import com.google.android.gms.tasks.OnCompleteListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.common.internal.Preconditions as D_2
import com.google.android.gms.internal.ads.zzbdi
import com.google.android.gms.internal.ads.zzbdj
import com.google.android.gms.internal.ads.zzhfo
import com.google.android.gms.internal.firebase_auth_api.zzadu
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.firebase_auth_api.zzafc
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthMissingActivityForRecaptchaException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import android.content.Context
import android.net.Uri
import com.clevertap.android.sdk.CleverTapInstanceConfig

/**
 * Each constructor fixes the kind and decides what first, second and third hold, and each
 * interface method casts those slots to the types its kind stored; calling a method on a holder of
 * another kind fails at the first cast.
 */
class TaskHolder2LibraryKinds : OnCompleteListener<Any?>, J5.b_2, J5.a_2, Q4.i_2 {
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * The slots are not filled in parameter order: the config goes to first, the context to second
     * and the listener to third, and the context is also passed to i2.E_2.b while the object is
     * still being constructed.
     */
    constructor(listener: J2.a_2, context: Context, config: CleverTapInstanceConfig) {
        this.kind = 21
        this.second = context
        this.first = config
        this.third = listener
        i2.E_2.b(context)
    }

    /**
     * second gets a fresh Object that v locks on, first holds the logger that v forwards to, and
     * third stays null until v creates its latch.
     */
    constructor(analyticsLogger: C6.c_2) {
        this.kind = 18
        val timeUnit = TimeUnit.MILLISECONDS
        this.second = Any()
        this.first = analyticsLogger
    }

    constructor(
        app: v5.g,
        idSource: i6.d_2,
        fetcher: E6.k_2,
        cache: E6.d_2,
        context: Context,
        name: String,
        metadataStore: E6.p_2,
        executor: ScheduledExecutorService
    ) {
        // The same listener set is stored in first and passed to E6.n_2, so listeners added to
        // first are the ones that object sees, and startRealtimeIfListening checks that set.
        this.kind = 11
        val listeners = LinkedHashSet<Any?>()
        this.first = listeners
        this.second = E6.n_2(app, idSource, fetcher, cache, context, name, listeners, metadataStore, executor)
        this.third = executor
    }

    /**
     * Synchronized on this holder; e(0L) is called only while the shared listener set is
     * non-empty, so with no listeners the call does nothing.
     */
    @Synchronized
    fun startRealtimeIfListening() {
        if (!(first as LinkedHashSet<*>).isEmpty()) {
            (second as E6.n_2).e(0L)
        }
    }

    override fun f(): Int {
        return (third as ExtendedFloatingActionButton).R
    }

    override fun g(): Int {
        return (third as ExtendedFloatingActionButton).Q
    }

    /**
     * A stored height of -1 defers to the SizeSource in first, any other non-zero value except -2
     * is returned as is, and 0 or -2 falls back to the measured height of the view held in second;
     * for example b0 = 48 returns 48 and b0 = -2 returns measuredHeight.
     */
    override fun getHeight(): Int {
        val height = (third as ExtendedFloatingActionButton).b0
        if (height == -1) {
            return (first as SizeSource).getHeight()
        }
        if (height != 0 && height != -2) {
            return height
        }
        return ((second as s1.k_2).b as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * A stored width or height of 0 becomes -2, ViewGroup.LayoutParams.WRAP_CONTENT, and every
     * other value, including -1 (MATCH_PARENT), passes through; for example a0 = 0 and b0 = 120
     * give WRAP_CONTENT by 120.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = third as ExtendedFloatingActionButton
        val width = fab.a0
        val height = fab.b0
        return ViewGroup.LayoutParams(if (width == 0) -2 else width, if (height != 0) height else -2)
    }

    /**
     * Same rules as getHeight, except that the final fallback asks the object in second for its
     * width instead of reading a measured size.
     */
    override fun getWidth(): Int {
        val width = (third as ExtendedFloatingActionButton).a0
        if (width == -1) {
            return (first as SizeSource).getWidth()
        }
        if (width != 0 && width != -2) {
            return width
        }
        return (second as s1.k_2).getWidth()
    }

    /**
     * third holds a latch only while v is waiting, so the countdown happens only during that wait
     * and only for the event name "_ae"; at any other time the call has no effect.
     */
    override fun i(bundle: Bundle?, name: String?) {
        val latch = third as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * first holds the verification options, second the phone number used in the failure log and
     * callback, and third the FirebaseAuth instance.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val options = first as D5.f_2
        if (!successful) {
            val exception = task.exception
            Log.e(
                "FirebaseAuth",
                "Error while validating application identity: " + (if (exception != null) exception.message else "")
            )
            // Only these two failures stop the flow, and they stop it before any request is sent:
            // a failure callback is built and run on the options' executor d, and the method
            // returns; any other failure is logged and the method goes on to build the request.
            if (exception != null && (exception is FirebaseAuthMissingActivityForRecaptchaException ||
                    exception is FirebaseAuthException && exception.a.endsWith("UNAUTHORIZED_DOMAIN"))
            ) {
                val firebaseException = exception as FirebaseException
                val phoneNumber = second as String
                Log.e("FirebaseAuth", "Invoking verification failure callback for phone number/uid - $phoneNumber")
                val callbacks = zzafc.zza(phoneNumber, options.c, null)
                val failure = r5.c_2()
                failure.b = callbacks
                failure.c = firebaseException
                options.d.execute(failure)
                return
            }
            Log.e("FirebaseAuth", "Proceeding without any application identifier.")
        }
        val result = task.result as E5.u_2
        val auth = third as FirebaseAuth
        val timeout = options.b
        // The auto-retrieval timeout must be between 0 and 120 seconds inclusive; for example, 121
        // throws here before any request is built.
        if (timeout < 0L || timeout > 120L) {
            throw IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout")
        }
        val phoneNumber = options.e
        D_2.checkNotEmpty(phoneNumber)
        val recaptchaToken = result.c
        // The token is replaced by "NO_RECAPTCHA" only when zzae.zzc accepts it and auth.i()
        // returns a non-null object whose z() is true; otherwise the token from the task result is
        // used.
        val token = if (zzae.zzc(recaptchaToken) && auth.i() != null && auth.i().z()) "NO_RECAPTCHA" else recaptchaToken
        val hasResendToken = options.g != null
        val tenantId = auth.i
        val languageCode = auth.k
        val app = auth.a
        app.a()
        val isProduction = zzadu.zza(app.a)
        val first = result.a
        val second = result.b
        val request = zzahk(phoneNumber, timeout, hasResendToken, tenantId, languageCode, first, second, token, isProduction)
        // When result.a is empty and options.h is false, the callbacks are wrapped in D5.n_2
        // together with a new E5.u_2 that carries the chosen token; in every other case options.c
        // is used unchanged.
        val empty = TextUtils.isEmpty(result.a)
        var callbacks: D5.g = options.c
        if (empty) {
            val recaptchaResult = E5.u_2(first, second, token)
            if (!options.h) {
                callbacks = D5.n_2(auth, options, recaptchaResult, callbacks)
            }
        }
        val resendToken = options.f
        val executor = options.d
        // The request is sent with the options' resend token f, and the callbacks run on the
        // options' executor d.
        auth.e.zza(auth.a, request, callbacks, resendToken, executor)
    }

    /**
     * The lock is the Object from the kind 18 constructor, so concurrent calls run one at a time.
     * A fresh latch is put in third before the logger is called, so that i can count it down even
     * if the callback arrives right away. The wait lasts at most 500 ms, a timeout or interruption
     * is only logged, and third is set back to null so that later i calls are ignored.
     */
    override fun v(bundle: Bundle?) {
        synchronized(second!!) {
            val logger = I5.d_2.a
            logger.f("Logging event _ae to Firebase Analytics with params $bundle")
            third = CountDownLatch(1)
            (first as C6.c_2).v(bundle)
            logger.f("Awaiting app exception callback from Analytics...")
            try {
                if ((third as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.f("App exception callback received from Analytics listener.")
                } else {
                    logger.g("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            third = null
        }
    }


    /**
     * Expects the custom tabs helper in first, a Context in second that must also be an Activity
     * for the last call, and the Uri to open in third; the intent's package is set before the tab
     * is launched, and zzf runs after the launch.
     */
    fun zza() {
        val customTabs = first as zzbdj
        val session = customTabs.zza()
        val tabsIntent: app.mapping.J3_2 = F7.b_2(session).d()
        val context = second as Context
        val packageName = zzhfo.zza(context)
        (tabsIntent.b as Intent).setPackage(packageName)
        tabsIntent.h(context, third as Uri)
        customTabs.zzf(context as Activity)
    }

    /**
     * Each parameter is stored in the slot with the same name, so the argument order third,
     * second, first is the reverse of the slot order.
     */
    constructor(third: M1.p_2, second: c2.h_2, first: M1.t_2) {
        this.kind = 27
        this.third = third
        this.second = second
        this.first = first
    }
}
