// Library code that R8 merged into MultiCallback: no project code creates kinds 1 and 18 or uses these members.
// Left out of the build: they copy the non-public internals of AndroidX WebKit's message listener (uc, r1, F0_2),
// Material's bottom-sheet dialog insets (I8.r1_2) and extended-FAB size, Crashlytics' crash-time report sending
// (L5) and Firebase/datastore providers (M6, N6, J6, w0).
package app.bridge

import C3.P_2
import I8.r1_2
import J6.q_2
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import androidx.core.view.WindowInsetsCompat
import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import app.mapping.E_2
import app.mapping.F0_2
import app.bridge.n_2
import com.google.android.gms.tasks.SuccessContinuation
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import H8.s_2
import app.bridge.i_2

/**
 * One class serves several roles, and `kind` picks which one applies: the first constructor sets
 * kind 1 and the second sets kind 18. Each override casts `target` to the type that override
 * needs, so a call whose cast does not match the stored target throws ClassCastException.
 */
class MultiCallbackLibraryKinds(val kind: Int): WebMessageListenerBoundaryInterface, androidx.core.view.OnApplyWindowInsetsListener, M6.b_2, SuccessContinuation<Any?, Void?>, J8.i_2, Q4.i_2 {
    var target: Any? = null

    constructor(
        client: p4.a_2,
        listener: Q2.d_2
    ): this(1) {
        // The listener is stored before the callback built from this instance reaches the client,
        // so any call that comes back through that callback finds `target` already set.
        target = listener
        val callback = A5.b_2(this, 1)

        client.a.zzC(callback)
    }

    /**
     * Kind 18 keeps the helper in `target`, which is the L5.j that then() casts it to.
     */
    constructor(helper: L5.j, packageName: String): this(18) {
        target = helper
    }

    override fun f(): Int {
        return (target as ExtendedFloatingActionButton).R
    }

    override fun g(): Int {
        return (target as ExtendedFloatingActionButton).Q
    }

    /**
     * Only kind 16 builds from an M6.c_2 context holder. Every other kind casts `target` to xb.a_2
     * and wraps whatever its get() returns.
     */
    override fun get(): Any {
        return when (kind) {
            16 -> ((target as M6.c_2).a as Context).let { appContext -> w0.e_2.a(
                E_2(q_2.b),
                J6.r_2(appContext, 0)
            ) }
            else -> N6.n_2((target as xb.a_2).get() as s0.g)
        }
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view sizes itself in both directions.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(-2, -2)
    }

    /**
     * The array-buffer feature matches payload type 1, which onPostMessage accepts.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        // Example: measuredWidth 200 and collapsedPadding 16 give a contentWidth of 168. Adding Q
        // = 16 and R = 16 then returns 200.
        val contentWidth = button.measuredWidth - button.collapsedPadding * 2
        val paddingStart = button.Q
        return contentWidth + paddingStart + button.R
    }

    /**
     * Replaces the dialog's insets-driven callback on each insets pass and hands the insets back
     * unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as r1_2
        val previousCallback = dialog.D_3
        if (previousCallback != null) {
            // Without this removal, each insets pass would leave an old callback registered in the
            // behavior's list.
            dialog.f.n0.remove(previousCallback)
        }

        val callback = D4.h_2(dialog.i, insets)
        dialog.D_3 = callback
        callback.e(dialog.window)
        val bottomSheetBehavior = dialog.f
        val currentCallback = dialog.D_3

        val callbacks = bottomSheetBehavior.n0
        // The contains check keeps one callback from appearing in the list twice.
        if (!callbacks.contains(currentCallback)) {
            callbacks.add(currentCallback)
        }

        return insets
    }

    override fun onPostMessage(view: WebView?, messageHandler: InvocationHandler, sourceOrigin: Uri?, isMainFrame: Boolean,
                               replyHandler: InvocationHandler
    ) {
        // Each raw InvocationHandler is wrapped into its boundary interface before its members are
        // read.
        val message = uc.b_2.f(WebMessageBoundaryInterface::class.java, messageHandler) as WebMessageBoundaryInterface
        // Each port handler is wrapped into a new F0_2. A message with no ports gives an empty
        // array.
        val ports = message.ports.let { p ->
            Array(p.size) {
                F0_2().also { port ->
                    port.b = uc.b_2.f(
                        WebMessagePortBoundaryInterface::class.java,
                        p[it]
                    ) as WebMessagePortBoundaryInterface
                }
            }
        }
        // When this check is false, the payload is not inspected and the plain `data` string is
        // used instead.
        val msg = if (n_2.a.b()) {
            (uc.b_2.f(WebMessagePayloadBoundaryInterface::class.java, message.messagePayload) as WebMessagePayloadBoundaryInterface).let { pl ->
                // 0: string payload, 1: array buffer payload
                when (pl.type) {
                    0 -> r1.c_2(pl.asString)
                    1 -> r1.c_2(pl.asArrayBuffer)
                    else -> null
                }
            }
        } else {
            r1.c_2(message.data)
        }

        // A payload type other than 0 or 1 yields null, so the message is dropped: no reply proxy
        // is built and the target is never called.
        if (msg != null) {
            val replyProxy = uc.b_2.f(JsReplyProxyBoundaryInterface::class.java, replyHandler)
                    as JsReplyProxyBoundaryInterface
            // The peer is kept on the proxy and is built from P_2 only when none exists yet.
            val reply = replyProxy.getOrCreatePeer(P_2(replyProxy, 12)) as i_2
            (target as r1.d_2).onPostMessage(view, msg, sourceOrigin, isMainFrame, reply)
        }
    }

    /**
     * Non-null settings start both sending tasks from the helper's dependencies and finish when
     * both have finished. Null settings log a warning and return an already-completed task, so the
     * chain goes on without failing.
     */
    override fun then(settings: Any?): Task<Void?> {
        return if (settings as T5.a_2? != null) (target as L5.j).e.let { deps -> Tasks.whenAll(
            L5.l_2.a(deps),
            deps.m.p(deps.e.a, null))
        } else {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult(null)
        }
    }
}
