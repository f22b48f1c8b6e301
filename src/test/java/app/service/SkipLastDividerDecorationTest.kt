/*
 * Lays out three 40-px rows with a SkipLastDividerDecoration whose drawable is 4 px tall, then
 * reads each row's bottom decoration from the layout manager. The list is 500 px tall, so all
 * three rows and their gaps fit on screen and are laid out as children.
 */
package app.service

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A list's divider leaves a gap of its height under each row but the last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkipLastDividerDecorationTest {

    @Test
    fun everyRowButTheLastGetsTheDividerGap() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 40 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        val divider = SkipLastDividerDecoration(context)
        // setSize gives the drawable an intrinsic height of 4, and that height becomes the gap.
        divider.setDrawable(GradientDrawable().apply { setSize(100, 4) })
        list.addItemDecoration(divider)
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 500)

        val manager = list.layoutManager!!
        assertEquals(3, list.childCount)
        // The bottom decoration height is the offset the decoration added to each row, so 4, 4, 0
        // means only the last row gets no gap.
        assertEquals(listOf(4, 4, 0), (0 until 3).map { manager.getBottomDecorationHeight(list.getChildAt(it)) })
    }
}
