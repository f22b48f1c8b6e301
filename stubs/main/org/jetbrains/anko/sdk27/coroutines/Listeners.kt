// Stand-in for Anko's coroutine listener helpers (anko is not served): each handler runs in a coroutine
// on the main dispatcher, as Anko's do.
package org.jetbrains.anko.sdk27.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

private fun launchHandler(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    @Suppress("OPT_IN_USAGE")
    GlobalScope.launch(context, CoroutineStart.DEFAULT, block)
}

fun View.onClick(context: CoroutineContext = Dispatchers.Main, handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> launchHandler(context) { handler(v) } }
}

fun TextView.textChangedListener(context: CoroutineContext = Dispatchers.Main, init: TextWatcherListener.() -> Unit) {
    addTextChangedListener(TextWatcherListener(context).apply(init))
}

fun SeekBar.onSeekBarChangeListener(context: CoroutineContext = Dispatchers.Main, init: SeekBarChangeListener.() -> Unit) {
    setOnSeekBarChangeListener(SeekBarChangeListener(context).apply(init))
}

/**
 * Anko's own receiver type for textChangedListener is named __TextWatcher. Code that names the
 * type must use TextWatcherListener with this stub, while lambdas passed to textChangedListener
 * compile against either.
 */
class TextWatcherListener(private val context: CoroutineContext) : TextWatcher {
    private var before: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null
    private var changed: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null
    private var after: (suspend CoroutineScope.(Editable?) -> Unit)? = null

    fun beforeTextChanged(listener: suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit) { before = listener }
    fun onTextChanged(listener: suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit) { changed = listener }
    fun afterTextChanged(listener: suspend CoroutineScope.(Editable?) -> Unit) { after = listener }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val handler = before ?: return
        launchHandler(context) { handler(s, start, count, after) }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val handler = changed ?: return
        launchHandler(context) { handler(s, start, before, count) }
    }

    override fun afterTextChanged(s: Editable?) {
        val handler = after ?: return
        launchHandler(context) { handler(s) }
    }
}

class SeekBarChangeListener(private val context: CoroutineContext) : SeekBar.OnSeekBarChangeListener {
    private var progressChanged: (suspend CoroutineScope.(SeekBar?, Int, Boolean) -> Unit)? = null
    private var startTracking: (suspend CoroutineScope.(SeekBar?) -> Unit)? = null
    private var stopTracking: (suspend CoroutineScope.(SeekBar?) -> Unit)? = null

    fun onProgressChanged(listener: suspend CoroutineScope.(SeekBar?, Int, Boolean) -> Unit) { progressChanged = listener }
    fun onStartTrackingTouch(listener: suspend CoroutineScope.(SeekBar?) -> Unit) { startTracking = listener }
    fun onStopTrackingTouch(listener: suspend CoroutineScope.(SeekBar?) -> Unit) { stopTracking = listener }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val handler = progressChanged ?: return
        launchHandler(context) { handler(seekBar, progress, fromUser) }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val handler = startTracking ?: return
        launchHandler(context) { handler(seekBar) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val handler = stopTracking ?: return
        launchHandler(context) { handler(seekBar) }
    }
}
