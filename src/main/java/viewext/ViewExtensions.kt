package viewext

import android.view.MotionEvent
import android.view.View

/** Touch and long-press listeners as the track rows (TrackViewHolder) set them. */
object ViewExtensions {

    /** Runs [action] on a long press; the press is consumed. */
    fun View.onLongClick(action: (View) -> Unit) = setOnLongClickListener {
        action(it)
        true
    }

    /** Hands each touch event to [action]; it returns whether it consumed the event. */
    fun View.onTouch(action: (MotionEvent) -> Boolean) = setOnTouchListener { _, event -> action(event) }
}
