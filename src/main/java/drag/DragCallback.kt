/*
 * Drives a bottom sheet's drag through ViewDragHelper on behalf of TunedBottomSheetBehaviour. The
 * helper asks tryCaptureView before a drag starts, then passes each move through the clamps. These
 * keep the sheet vertical, between the expanded offset and either the collapsed offset or the
 * parent's bottom. On release, onViewReleased picks a resting line. State numbers pass to the
 * behaviour through dispatchStateChanged, and SettleRunnable finishes an animated settle.
 */
package drag

import android.view.View
import androidx.customview.widget.ViewDragHelper
import animation.SettleRunnable
import com.galraro.presentation.common.TunedBottomSheetBehaviour
import kotlin.math.abs

/**
 * How a [TunedBottomSheetBehaviour]'s sheet follows a finger: it moves only vertically, between the
 * expanded line and the collapsed one (the parent's bottom when hideable), and on release settles
 * up, hidden or down by the fling's direction, or at the nearer line when there is no fling.
 */
class DragCallback(private val behaviour: TunedBottomSheetBehaviour<*>) : ViewDragHelper.Callback() {

    /**
     * No capture while the state is already 1, the state dispatched when a drag begins.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean =
        behaviour.draggable && behaviour.state != 1

    override fun onViewDragStateChanged(state: Int) {
        if (state == ViewDragHelper.STATE_DRAGGING && behaviour.draggable) {
            behaviour.dispatchStateChanged(1)
        }
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        behaviour.dispatchOnSlide(top)
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val top: Int
        val targetState: Int
        // Any upward fling expands, wherever the sheet is.
        if (yvel < 0) {
            top = behaviour.expandedOffset
            targetState = 3
        } else if (behaviour.hideable && behaviour.shouldHide(releasedChild, yvel)) {
            top = behaviour.parentHeight
            targetState = 5
        } else if (yvel == 0f && abs(releasedChild.top - behaviour.expandedOffset) < abs(releasedChild.top - behaviour.collapsedOffset)) {
            top = behaviour.expandedOffset
            targetState = 3
        } else {
            top = behaviour.collapsedOffset
            targetState = 4
        }
        // settleCapturedViewAt returns true while the view still has to move. In that case state 2
        // is dispatched and SettleRunnable runs on animation frames until targetState is reached.
        // If the sheet is already at top, targetState is dispatched at once.
        if (behaviour.dragHelper!!.settleCapturedViewAt(releasedChild.left, top)) {
            behaviour.dispatchStateChanged(2)
            releasedChild.postOnAnimation(SettleRunnable(behaviour, releasedChild, targetState))
        } else {
            behaviour.dispatchStateChanged(targetState)
        }
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
        top.coerceIn(behaviour.expandedOffset, if (behaviour.hideable) behaviour.parentHeight else behaviour.collapsedOffset)

    /**
     * Returning the current left keeps the sheet from moving sideways.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

    override fun getViewVerticalDragRange(child: View): Int =
        if (behaviour.hideable) behaviour.parentHeight - behaviour.expandedOffset
        else behaviour.collapsedOffset - behaviour.expandedOffset
}
