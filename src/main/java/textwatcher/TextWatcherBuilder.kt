package textwatcher

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A text watcher whose handlers run as coroutines on the given context, each given the field's
 * text: onTextChanged and onChange while the text changes, afterTextChanged once it has changed.
 * The handlers are compiled suspend lambdas: (scope, text, continuation).
 */
class TextWatcherBuilder(private val context: CoroutineContext) : TextWatcher {
    var onTextChanged: Function3<Any?, Any?, Any?, Any?>? = null
    var onChange: Function3<Any?, Any?, Any?, Any?>? = null
    var afterTextChanged: Function3<Any?, Any?, Any?, Any?>? = null

    private fun run(handler: Function3<Any?, Any?, Any?, Any?>?, text: Any?) {
        handler ?: return
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        GlobalScope.launch(context) { suspendCoroutineUninterceptedOrReturn<Unit> { c -> handler.invoke(this, text, c) } }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        run(onTextChanged, s)
        run(onChange, s)
    }

    override fun afterTextChanged(s: Editable?) = run(afterTextChanged, s)
}
