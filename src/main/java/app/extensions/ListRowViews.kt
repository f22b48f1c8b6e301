package app.extensions

import android.content.Context
import android.view.View
import app.notification2.ViewUtils

/** A duration in seconds as "m:ss" or "h:mm:ss"; [roundUp] counts a started second as whole. */
fun Long.humanReadable(context: Context, roundUp: Boolean): String = ViewUtils.formatDuration(this, context, roundUp)

/** Shows the view (then runs [onShown]) when [visible] holds, else removes it. */
fun View.setVisibleTo(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)
