package app.extensions

import android.content.Context
import android.view.View
import app.notification2.ViewUtils

/** A duration in seconds as "m:ss" or "h:mm:ss"; [roundUp] counts a started second as whole. */
fun Long.humanReadable(context: Context, roundUp: Boolean): String = ViewUtils.formatDuration(this, context, roundUp)

/** Shows the view when [visible] holds, else removes it; then runs [then] either way (the author shelf sets its heading so). */
fun View.setVisibleTo(visible: Boolean, then: (() -> Any?)? = null) = if (visible) ViewUtils.show(this, then) else ViewUtils.hide(this, then)
