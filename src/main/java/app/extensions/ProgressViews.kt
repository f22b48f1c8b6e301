package app.extensions

import android.view.View
import app.notification2.ViewUtils

/** Runs [update] once the view (a preview progress bar) has been laid out. */
fun View.runWhenReady(update: () -> Any?) = ViewUtils.afterLayout(this, update)
