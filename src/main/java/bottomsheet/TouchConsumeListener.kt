package bottomsheet

import android.view.MotionEvent
import android.view.View

/** Consumes touches on the sheet, so they don't fall through to the outside area that cancels it. */
class TouchConsumeListener(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
