/*
 * Lays out a horizontal list of five 300-px pages in a 1000-px RecyclerView. It then compares
 * OffsetSnapHelper's snap distance for page 2 with that of a plain LinearSnapHelper. The padding
 * is handed over as a mutable IntRef and changed only after the helper is attached.
 */
package app.home2

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home carousel with edge preview snaps each page half its side padding further than a plain snap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OffsetSnapHelperTest {

    @Test
    fun snapTargetMovesByHalfThePaddingReadAtSnapTime() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val list = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.layoutManager = layoutManager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 5
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(300, 200)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // An exact measure and layout make the layout manager create and place the children
        // without a window, so page 2 exists at a fixed offset.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 200)
        val page = layoutManager.findViewByPosition(2)!!

        val padding = Ref.IntRef()
        val helper = OffsetSnapHelper(padding, 0)
        helper.attachToRecyclerView(list)
        // The padding is read when the snap is computed, not when the helper is made.
        padding.element = 41
        // The plain helper needs no attaching, because it works from the layout manager passed to
        // it.
        val plain = LinearSnapHelper().calculateDistanceToFinalSnap(layoutManager, page)!!

        // Half of 41, rounded down, is 20. It is added to the horizontal distance only, and the
        // vertical part must match the plain snap.
        assertArrayEquals(intArrayOf(plain[0] + 20, plain[1]), helper.calculateDistanceToFinalSnap(layoutManager, page))
    }
}
