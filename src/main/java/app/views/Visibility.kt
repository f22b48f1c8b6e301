package app.views

import android.view.View

/** Hides the view, keeping its place, when [hidden] holds; otherwise shows it. */
fun View.invisibleIfTrue(hidden: Boolean) {
    visibility = if (hidden) View.INVISIBLE else View.VISIBLE
}
