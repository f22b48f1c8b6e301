// The library's own lambdas that R8 merged into CalendarGridDecoration; no project code creates these kinds.
// Left out of the build because they copy Material's non-public date-picker internals (MaterialCalendar's
// year grid decoration, mode 1: the package-private YearGridAdapter and the obfuscated v_2 helper).
package app.service

import androidx.recyclerview.widget.RecyclerView
import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.datepicker.v_2
import com.google.android.material.datepicker.YearGridAdapter

class CalendarGridDecorationLibraryKinds : RecyclerView.ItemDecoration {
    val mode: Int

    val `object`: Any?

    constructor(owner: MaterialCalendar?) {
        mode = 1
        `object` = owner
        v_2.c(null)
        v_2.c(null)
    }

    override fun g(canvas: Canvas, parent: RecyclerView) {
        // Only mode 1 draws; mode 0 only sets offsets.
        if (mode != 1) {
            return
        }
        // Both the adapter and layout manager must have these types, or nothing is drawn.
        if (parent.adapter !is YearGridAdapter || parent.layoutManager !is GridLayoutManager) {
            return
        }
        val adapter = parent.adapter as YearGridAdapter
        val layoutManager = parent.layoutManager as GridLayoutManager
        (`object` as MaterialCalendar).javaClass
        // Drawing in mode 1 always ends in a NullPointerException.
        throw NullPointerException()
    }
}
