package extensions

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs [action] on a long press; the press is always taken as handled. */
fun View.onLongClick(action: (View) -> Any?) = setOnLongClickListener {
    action(it)
    true
}

/**
 * Runs [action] on a long press as a coroutine of the view's lifecycle owner, as the click
 * handlers run; the press is always taken as handled.
 */
fun View.setOnLongClick(action: suspend CoroutineScope.(View) -> Unit) = setOnLongClickListener { v ->
    (v.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch { action(v) }
    true
}

/** The same for a handler in the compiled form of a suspend lambda: (scope, view, continuation). */
@JvmName("setOnLongClickCompiled")
fun View.setOnLongClick(action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) = setOnLongClickListener { v ->
    (v.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch {
        suspendCoroutineUninterceptedOrReturn<Unit> { c -> action.invoke(this, v, c) }
    }
    true
}
