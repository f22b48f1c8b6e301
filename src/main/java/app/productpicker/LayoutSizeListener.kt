/*
 * On every layout change of the watched view, re-measures it and passes a capped height, along
 * with maxHeight, to the host sheet's applySystemBarColors. MaxedSheetHeight caps at its own
 * sheetHeight, SheetStates.SECONDARY caps at screen height, and any other mode does nothing.
 */
package app.productpicker

import android.view.View
import app.notification2.ViewUtils
import app.views.ViewFinder
import kotlin.math.min

class LayoutSizeListener(
    val heightMode: ViewFinder, val host: BaseBottomSheet,
    val maxHeight: Int?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int
    ) {
        when {
            heightMode is MaxedSheetHeight -> v.run {
                // measure(0, 0) passes unspecified measure specs, so measuredHeight is the
                // content's natural height; for example, 900 px content with a sheetHeight of 600
                // passes 600.
                measure(0, 0)
                host.applySystemBarColors(min(measuredHeight, heightMode.sheetHeight), maxHeight)
            }
            heightMode == SheetStates.SECONDARY -> v.run {
                measure(0, 0)
                host.applySystemBarColors(min(measuredHeight, ViewUtils.getScreenHeight(host.context)), maxHeight)
            }
        }
    }
}
