package app.search.results

import android.view.View
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A click that runs [action], a suspend handler in its compiled form (scope, view, continuation)
 * such as SearchActionLambda, in the view's coroutine scope.
 */
fun View.onClick(action: Function3<CoroutineScope, View, Continuation<Any?>, Any?>) =
    ViewExtensions.setOnClick(this) { v -> suspendCoroutineUninterceptedOrReturn<Any?> { c -> action.invoke(this, v, c) } }
