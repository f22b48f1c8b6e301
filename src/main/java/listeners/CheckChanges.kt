package listeners

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A checked-change handler in the compiled form of a suspend lambda (scope, button, checked,
 * continuation): each change runs it on the main thread in the scope of the button's lifecycle
 * owner, as the app's click handlers run.
 */
fun CompoundButton.onCheckChanged(action: Function4<CoroutineScope, View, Boolean, Continuation<Any?>, Any?>) =
    setOnCheckedChangeListener { button, checked ->
        val scope = button.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { c -> action.invoke(this, button, checked, c) } }
    }
