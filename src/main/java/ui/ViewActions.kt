package ui

import android.view.View
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs [action] (a click handler in compiled suspend-lambda form: scope, view, continuation) on each click of [view]. */
fun setOnClickAction(view: View, action: Function3<CoroutineScope, View, Continuation<Unit>, Any?>) =
    ViewExtensions.setOnClick(view, action)

/** Runs [action] (scope, view, has focus, continuation) each time [view] gains or loses focus. */
fun setOnFocusAction(view: View, action: Function4<CoroutineScope, View, Boolean, Continuation<Unit>, Any?>) =
    ViewExtensions.onFocusChanged(view, action)
