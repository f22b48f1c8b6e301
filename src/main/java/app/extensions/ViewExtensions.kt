package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Click handlers that run as coroutines: each click launches the handler on the main thread in
 * the scope of the view's lifecycle owner (the activity or fragment), so a handler still running
 * when the screen goes away is cancelled with it.
 */
object ViewExtensions {

    private fun scopeOf(view: View): CoroutineScope =
        view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

    @JvmStatic
    fun setOnClick(view: View, action: suspend CoroutineScope.(View) -> Unit) =
        view.setOnClickListener { v -> scopeOf(v).launch { action(v) } }

    /** The same for a handler in the compiled form of a suspend lambda: (scope, view, continuation). */
    @JvmStatic @JvmName("setOnClickCompiled")
    fun setOnClick(view: View, action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) =
        view.setOnClickListener { v ->
            scopeOf(v).launch { suspendCoroutineUninterceptedOrReturn<Unit> { c -> action.invoke(this, v, c) } }
        }

    @JvmStatic fun onClick(view: View, action: suspend CoroutineScope.(View) -> Unit) = setOnClick(view, action)

    @JvmStatic @JvmName("onClickCompiled")
    fun onClick(view: View, action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) = setOnClick(view, action)

    @JvmStatic fun setOnSuspendClickListener(view: View, action: suspend CoroutineScope.(View) -> Unit) = setOnClick(view, action)

    @JvmStatic fun setSuspendClickListener(view: View, action: suspend CoroutineScope.(View) -> Unit) = setOnClick(view, action)

    @JvmStatic fun bindOnClick(view: View, action: suspend CoroutineScope.(View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun onClickSuspend(view: View, action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) = setOnClick(view, action)

    /** A tap on a button that shows its ripple (its clickable background) and runs [action]. */
    @JvmStatic
    fun applyRippleEffect(view: View, action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) = setOnClick(view, action)

    /** A focus-change handler in compiled suspend-lambda form: (scope, view, has focus, continuation). */
    @JvmStatic
    fun setOnLongClickAction(view: View, action: Function4<CoroutineScope, View, Boolean, Continuation<Any?>, Any?>) =
        view.setOnFocusChangeListener { v, hasFocus ->
            scopeOf(v).launch { suspendCoroutineUninterceptedOrReturn<Any?> { c -> action.invoke(this, v, hasFocus, c) } }
        }

    /** A focus-change handler in compiled suspend-lambda form: (scope, view, hasFocus, continuation). */
    @JvmStatic
    fun onFocusChanged(view: View, action: Function4<CoroutineScope, View, Boolean, Continuation<Unit>, Any?>) =
        view.setOnFocusChangeListener { v, hasFocus ->
            scopeOf(v).launch { suspendCoroutineUninterceptedOrReturn<Unit> { c -> action.invoke(this, v, hasFocus, c) } }
        }

    @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    // Visibility, as app.notification2.ViewUtils shows and hides views

    @JvmStatic fun show(view: View, onShown: (() -> Any?)?) = app.notification2.ViewUtils.show(view, onShown)

    @JvmStatic fun hide(view: View, onHidden: (() -> Any?)?) = app.notification2.ViewUtils.hide(view, onHidden)

    // Safe clicks: a tap within SAFE_CLICK_INTERVAL_MS of the last handled one is ignored

    private const val SAFE_CLICK_INTERVAL_MS = 600L

    @JvmStatic
    fun setOnSafeClickListener(view: View, action: suspend CoroutineScope.(View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
                lastClick = now
                scopeOf(v).launch { action(v) }
            }
        }
    }

    /** The same for a handler in the compiled form of a suspend lambda. */
    @JvmStatic @JvmName("setOnSafeClickListenerCompiled")
    fun setOnSafeClickListener(view: View, action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) =
        setOnSafeClickListener(view) { v -> suspendCoroutineUninterceptedOrReturn<Unit> { c -> action.invoke(this, v, c) } }

    /** The selection key of a listed item (see MediaItem.itemKey). */
    @JvmStatic
    fun itemKey(item: media.MediaItem): Any = item.itemKey()

    /** Closes the loading dialog that [activity] shows, if one is open. */
    @JvmStatic
    fun dismissLoadingDialog(activity: android.app.Activity) = app.ui.dialog.LoadingDialogHelper.dismiss()

    /** Sets the view's bottom padding, keeping the other three. */
    @JvmStatic
    fun setPaddingBottom(view: View, bottom: Int) = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
}
