/*
 * Chooses how a RecyclerView smooth scroll snaps, how fast it moves and where the target lands,
 * all by dataOption. Option 0 centers the target at the default speed. Option 1 keeps the default
 * landing but moves at 100 ms per inch. Option 2 centers at 150 ms per inch. Any other value
 * behaves as a plain LinearSmoothScroller.
 */
package app.service

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(
    context: Context,
    private val dataOption: Int): LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return when(dataOption) {
            0 -> SNAP_TO_START
            2 -> SNAP_TO_START
            else -> super.getVerticalSnapPreference()
        }
    }

    /**
     * Milliseconds per inch divided by screen dpi gives the time per pixel; at 440 dpi option 1
     * gives 100 / 440 ≈ 0.227 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return when(dataOption) {
            1 -> {
                MILLISECONDS_PER_INCH_FAST / displayMetrics.densityDpi
            }
            2 -> {
                MILLISECONDS_PER_INCH_SLOW / displayMetrics.densityDpi
            }
            else -> super.calculateSpeedPerPixel(displayMetrics)
        }
    }

    /**
     * Options 0 and 2 ignore snapPreference and return box center minus view center; e.g. box
     * 0..100 and view 200..240 give 50 - 220 = -170.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when(dataOption) {
            0 -> {
                val boxCenter: Int = boxStart + (boxEnd - boxStart) / 2
                val viewCenter: Int = viewStart + (viewEnd - viewStart) / 2
                boxCenter - viewCenter

            }
            2 -> (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }

    companion object {
        private const val MILLISECONDS_PER_INCH_FAST = 100f
        private const val MILLISECONDS_PER_INCH_SLOW = 150f
    }
}
