/*
 * Drives an ExpandableTextView through a real layout under Robolectric and checks which of its
 * three text views shows. laidOut builds a set-up activity, attaches a new view, sets the text and
 * then runs the main looper, so the layout that chooses between the cut and the whole text has
 * happened before any check. visible reads one child's visibility by id. Each test lists the
 * start, end and full views in that order, with true meaning visible.
 */
package com.galraro.presentation.common

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galraro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A description longer than its short lines shows collapsed with its "More" end, and a tap expands it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandableTextViewTest {

    private fun laidOut(text: String): ExpandableTextView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExpandableTextView(activity)
        activity.setContentView(view)
        view.text = text
        // Runs every task queued on the main looper, layout included, so the checks read the
        // visibilities the view settles on after measuring the text.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun ExpandableTextView.visible(id: Int) = findViewById<TextView>(id).visibility == View.VISIBLE

    @Test
    fun longTextCollapsesAndExpandsOnTap() {
        // 40 copies of a 34-character sentence make 1,360 characters, more than the collapsed
        // lines are expected to hold, so the cut form must show.
        val text = "A long description of the artist. ".repeat(40)
        val view = laidOut(text)
        assertEquals(listOf(true, true, false), listOf(view.visible(R.id.tv_short_description_start),
            view.visible(R.id.tv_short_description_end), view.visible(R.id.tv_full_description)))

        // A click on the end view swaps the cut pair for the full view.
        view.findViewById<TextView>(R.id.tv_short_description_end).performClick()
        assertEquals(listOf(false, false, true), listOf(view.visible(R.id.tv_short_description_start),
            view.visible(R.id.tv_short_description_end), view.visible(R.id.tv_full_description)))
        // The full view holds the text unchanged, trailing space included, and not the cut form.
        assertEquals(text, view.findViewById<TextView>(R.id.tv_full_description).text.toString())
    }

    @Test
    fun shortTextShowsWhole() {
        // Six characters fit, so only the full view shows and there is nothing to expand.
        val view = laidOut("Short.")
        assertEquals(listOf(false, false, true), listOf(view.visible(R.id.tv_short_description_start),
            view.visible(R.id.tv_short_description_end), view.visible(R.id.tv_full_description)))
    }
}
