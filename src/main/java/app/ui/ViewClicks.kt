package app.ui

import android.view.View
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope

/** A click handler run as a coroutine of the view's lifecycle owner, as ViewExtensions.setOnClick runs it. */
fun View.click(block: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(this, block)
