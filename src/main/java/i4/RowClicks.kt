package i4

import android.view.View

// Click listeners that the list rows' view holders set (TrackViewHolder2, the live show and
// channel rows).

/** Runs [action] when the view is tapped. */
fun View.f0(action: (View) -> Unit) = setOnClickListener { action(it) }

/** Runs [action] when the view is long-pressed; the press is consumed. */
fun View.h0(action: (View) -> Unit) = setOnLongClickListener {
    action(it)
    true
}
