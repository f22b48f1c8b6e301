package app.listeners

import android.view.View
import android.widget.CompoundButton
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs [action] when the view is tapped. */
fun View.onTap(action: (View) -> Unit) = setOnClickListener { action(it) }

/**
 * Runs [handler] on each change of the button: a compiled suspend lambda, called with the scope, the
 * button, whether it is checked and its continuation, on the main thread.
 */
fun CompoundButton.onCheckedChange(handler: Function4<Any?, Any?, Any?, Any?, Any?>) =
    setOnCheckedChangeListener { button, checked ->
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.Main) {
            suspendCoroutineUninterceptedOrReturn<Unit> { c -> handler.invoke(this, button, checked, c) }
        }
    }
