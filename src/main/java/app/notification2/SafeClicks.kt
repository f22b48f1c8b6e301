package app.notification2

import android.view.View
import app.extensions.ViewExtensions

/** Runs [action] on a tap of [view], ignoring taps that follow the last one too closely (ViewExtensions' safe click). */
fun ViewUtils.setOnSafeClickListener(view: View, action: () -> Any?) =
    ViewExtensions.setOnSafeClickListener(view) { action() }
