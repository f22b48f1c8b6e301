// The library's own lambdas that R8 merged into CallbackDispatcher: no project code creates these
// kinds (the project builds it with kinds 7, 11, 18, 20 and 27 for its presenters and billing screen).
// Left out of the build for good because they copy the non-public internals of the ads SDK (zza/zzb
// listeners), Firebase Crashlytics (uncaught exception handler), Glide (the content URI loader
// factory), libphonenumber (kind 28's regex cache) and CleverTap (product config settings writer);
// also SwipeDismissBehavior's dismiss action, ExtendedFloatingActionButton's collapsed size, a
// Fragment host refresh and kind 22 built from a Context (no project code builds it so).
// The lines stand as they were in CallbackDispatcher; `CallbackDispatcher` in them means this class.
package app.callback

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import cache.BoundedCache
import com.android.billingclient.api.BillingClient
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbzk
import com.google.android.gms.internal.ads.zzddr
import com.google.android.gms.internal.ads.zzfsj
import com.google.android.gms.internal.play_billing.zze
import com.google.firebase.messaging.q_2
import common.BoundedMap
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * `kind` selects which interface method is meaningful, and every method casts `target` to the type
 * that method expects. The target must therefore be the object built for that kind: the Int
 * constructor supplies a BoundedCache for 28, and the Context constructor supplies an O1.d_2 for
 * kind 22.
 */
class CallbackDispatcherLibraryKinds(
    val target: Any,
    val kind: Int
) : com.bumptech.glide.load.model.ModelLoaderFactory, Q1.G_2, com.google.android.gms.tasks.OnSuccessListener<Any?>,
    h0.o_2, O2.f_2, Q4.i_2, I4.h_2 {

    /**
     * Kind 28
     * backs compilePattern with a bounded cache.
     */
    constructor(kind: Int) : this(
        target = when (kind) {
            // Every kind other than 28 gets Unit as its target, so any method that casts `target`
            // fails for those kinds.
            28 -> BoundedCache(1, false).also { cache -> cache.map = BoundedMap(cache, 134) }
            else -> Unit
        },
        kind = kind
    )

    /**
     * The loader returned here wraps this instance and opens content URIs through d().
     */
    override fun w(b: com.bumptech.glide.load.model.MultiModelLoaderFactory): com.bumptech.glide.load.model.ModelLoader = Q1.H_2(this)

    fun zza(e: Throwable) {
        (target as zzddr).zzb(e.message)
    }

    /**
     * The content URI is read through the ContentResolver held in `target`.
     */
    override fun d(uri: Uri): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)

    /**
     * The lookup runs under the cache's lock, but the compile runs outside it. Concurrent misses
     * on one string therefore each compile their own Pattern, and since Pattern is immutable,
     * either result can be used.
     */
    fun compilePattern(s: String): Pattern {
        val cache = target as BoundedCache
        val cached = synchronized(cache) {
            (cache.map as BoundedMap).get(s)
        }
        // The nullable cast turns a cache miss into null.
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(s)
            (target as BoundedCache).put(s, compiled)
            return compiled
        }
        return pattern
    }

    /**
     * The when has only an else branch, so every kind takes it: `target` must be a q_2 and
     * `result` a non-null Boolean. True logs success along with the settings map in `e`; false
     * logs failure without it.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            else -> {
                val settings = target as q_2
                if (result as Boolean) {
                    val config = settings.c as CleverTapInstanceConfig
                    config.c()
                    E6.r_2.r(
                        v5.b_2.q(config),
                        "Product Config settings: writing Success " + (settings.e as Map<*, *>)
                    )
                } else {
                    val config = settings.c as CleverTapInstanceConfig
                    config.c()
                    E6.r_2.r(v5.b_2.q(config), "Product Config settings: writing Failed")
                }
            }
        }
    }

    fun zzb(any: Any?) {
        (target as zzddr).zza(any as J3.v_2)
    }

    /**
     * Locking on the controller makes crashes from different threads run this block one at a time.
     * Every exception from L5.y_2.a is logged and none is rethrown, so the handler always returns
     * normally.
     */
    fun handleUncaughtException(settings: I2.d_2, thread: Thread, throwable: Throwable) {
        val controller = target as L5.l_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG, so the message is built in every case but written only when
            // debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }

            // The time is read before the task is submitted, so the L5.j report carries the moment
            // the crash was handled.
            val currentTimeMillis = System.currentTimeMillis()

            val handleUncaughtExceptionTask =
                controller.e.a.b(L5.j(controller, currentTimeMillis, throwable, thread, settings))
            try {
                L5.y_2.a(handleUncaughtExceptionTask)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * A non-empty value from zzb() is stored in `b` unless the zzlC flag reads true. The code from
     * zza() then either posts a named event with an empty map on the zzbzk.zzf executor, posts an
     * "error" entry holding the code, or, for 8157, clears b, c and a_4 without posting anything.
     * Any other code does nothing.
     */
    fun zza(e: zzfsj) {
        with(target as B3.s_2) {
            if (!TextUtils.isEmpty(e.zzb())) {
                if (!(z3.t_2.d.c.zzb(zzbci.zzlC) as Boolean)) {
                    this.b = e.zzb()
                }
            }
            when (e.zza()) {
                8153 -> {
                    val hashMap2: MutableMap<String, String> = HashMap()
                    zzbzk.zzf.execute(B3.r_2(this, "onLMDOverlayClicked", hashMap2, 0))
                }
                8160, 8161, 8162 -> {
                    val hashMap3: MutableMap<String, String> = HashMap()
                    hashMap3.put("error", e.zza().toString())
                    zzbzk.zzf.execute(B3.r_2(this, "onLMDOverlayFailedToOpen", hashMap3, 0))
                }
                8157 -> {
                    this.b = null
                    this.c = null
                    this.a_4 = false
                }
                8155 -> {
                    val hashMap: MutableMap<String, String> = HashMap()
                    zzbzk.zzf.execute(B3.r_2(this, "onLMDOverlayClose", hashMap, 0))
                }
                8152 -> {
                    val hashMap: MutableMap<String, String> = HashMap()
                    zzbzk.zzf.execute(B3.r_2(this, "onLMDOverlayOpened", hashMap, 0))
                }
            }
        }
    }

    constructor(context: Context) : this(
        target = O1.d_2(context),
        kind = 22
    )

    /**
     * If behavior.A(view) accepts the view, it is slid a full width off-screen, made fully
     * transparent and passed to `b` when `b` is set, and the method returns true. Otherwise the
     * view is left untouched and false is returned. Example: with width 300, direction 0 and a
     * left-to-right layout, the view moves by +300.
     */
    override fun c(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.A(view)) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val swipeDirection = behavior.e
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            behavior.b?.J(view)
            return true
        }
        return false
    }

    /**
     * Height and width both return the collapsed size, so the reported size is always square.
     */
    override fun getHeight(): Int {
        return com.google.android.material.floatingactionbutton.ExtendedFloatingActionButtonAccess.collapsedSize(target as ExtendedFloatingActionButton)
    }

    override fun getWidth(): Int {
        return com.google.android.material.floatingactionbutton.ExtendedFloatingActionButtonAccess.collapsedSize(target as ExtendedFloatingActionButton)
    }

    /**
     * g() and f() both return the collapsed padding, so both sides use the same inset.
     */
    override fun g(): Int {
        return com.google.android.material.floatingactionbutton.ExtendedFloatingActionButtonAccess.collapsedPadding(target as ExtendedFloatingActionButton)
    }

    override fun f(): Int {
        return com.google.android.material.floatingactionbutton.ExtendedFloatingActionButtonAccess.collapsedPadding(target as ExtendedFloatingActionButton)
    }

    /**
     * Example: a collapsed size of 56 gives params of 56 by 56.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val fab = target as ExtendedFloatingActionButton
        val size = com.google.android.material.floatingactionbutton.ExtendedFloatingActionButtonAccess.collapsedSize(fab)
        return ViewGroup.LayoutParams(size, size)
    }


    /**
     * The refresh goes through the presenter's `h` member by calling M().
     */
    fun refreshContent() {
        val presenter = target as D0.r_2
        presenter.h.M()
    }
}
