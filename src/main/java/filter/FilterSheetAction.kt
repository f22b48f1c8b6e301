package filter

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs as the filter sheet's resize animation starts ([kind] 1): the sheet is kept fully expanded,
 * as it opens, so the list that grows or shrinks stays in view instead of the sheet settling at
 * its peek height. A sheet whose frame is not found is left as it is.
 */
class FilterSheetAction(private val sheet: TagPickerDialog, val kind: Int) : () -> Unit {
    override fun invoke() {
        sheet.findViewById<FrameLayout>(2131362296)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
