package listeners

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private fun scopeOf(view: View): CoroutineScope =
    view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

/**
 * A checked-change handler in the compiled form of a suspend lambda (scope, button, checked,
 * continuation): each change runs it on the main thread in the scope of the button's lifecycle
 * owner, as the app's click handlers run.
 */
fun CompoundButton.onCheckChanged(action: Function4<CoroutineScope, View, Boolean, Continuation<Any?>, Any?>) =
    setOnCheckedChangeListener { button, checked ->
        scopeOf(button).launch { suspendCoroutineUninterceptedOrReturn<Any?> { c -> action.invoke(this, button, checked, c) } }
    }

/**
 * A touch handler in the same compiled form (scope, view, event, continuation), run for each touch
 * in the view's lifecycle scope; the touch is not consumed, so the view still scrolls.
 */
fun View.onTouch(action: Function4<CoroutineScope, View, MotionEvent, Continuation<Any?>, Any?>) =
    setOnTouchListener { view, event ->
        scopeOf(view).launch { suspendCoroutineUninterceptedOrReturn<Any?> { c -> action.invoke(this, view, event, c) } }
        false
    }
