/*
 * Extends LinearSnapHelper so the horizontal snap distance is shifted by half of an integer in a
 * shared Ref.IntRef. The value is read on each call, so later updates to the holder apply.
 */
package app.home2

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import android.view.View
import kotlin.jvm.internal.Ref

class OffsetSnapHelper(
    private val sizeHolder: Ref.IntRef,
    private val variant: Int,
) :
    LinearSnapHelper() {

    // Moves the snap target by half of the captured size.
    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray? {
        when (variant) {
            0 -> {
                // Index 0 is the x distance. With element 101, integer division adds 50. The !!
                // throws if the superclass returns null.
                val result = super.calculateDistanceToFinalSnap(layoutManager, targetView)!!
                result[0] += sizeHolder.element / 2
                return result
            }
            else -> {
                val result = super.calculateDistanceToFinalSnap(layoutManager, targetView)!!
                result[0] += sizeHolder.element / 2
                return result
            }
        }
    }
}
