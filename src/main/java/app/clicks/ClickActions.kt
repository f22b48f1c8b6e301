package app.clicks

import android.view.View
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope

/** Runs [action] as a coroutine in the view's lifecycle scope on each click (ViewExtensions.setOnClick). */
fun View.setOnClickAction(action: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(this, action)
