package app.extensions

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** A coroutine click handler on this view, as [ViewExtensions.setOnClick] runs it. */
fun View.onClick(action: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(this, action)
