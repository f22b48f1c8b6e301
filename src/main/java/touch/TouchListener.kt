package touch

import android.view.MotionEvent
import android.view.View
import com.galraro.presentation.player.view.ExpandedPlayerContentView

/**
 * The expanded player's slider touches (kind 2 is the vertical tempo slider). While a finger is on
 * the slider, the player's scrolling parents may not take the gesture over; when it lifts they
 * may again. The touch is not consumed, so the slider still moves.
 */
class TouchListener(private val playerView: ExpandedPlayerContentView, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
