package app.watchers

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener

/** Listens to the text's changes on the main thread, through the handlers set in [init]. */
fun TextView.textChangedListener(init: TextWatcherListener.() -> Unit) =
    addTextChangedListener(TextWatcherListener(Dispatchers.Main).apply(init))
