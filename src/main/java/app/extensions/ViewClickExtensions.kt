package app.extensions

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** A coroutine click handler on this view, as [ViewExtensions.setOnClick] runs it. */
fun View.onClick(action: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(this, action)

/** The same handler under the name most screens import it by. */
fun View.setOnClick(action: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(this, action)
