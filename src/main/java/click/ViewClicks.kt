package click

import android.view.View
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope

/** A coroutine click handler on this view, as [ViewExtensions.setOnClick] runs it. */
infix fun View.setOnClick(action: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(this, action)
