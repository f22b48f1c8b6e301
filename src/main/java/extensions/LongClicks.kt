package extensions

import android.view.View

/** Runs [action] on a long press; the press is always taken as handled. */
fun View.onLongClick(action: (View) -> Any?) = setOnLongClickListener {
    action(it)
    true
}
