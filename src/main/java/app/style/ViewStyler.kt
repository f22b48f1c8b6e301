package app.style

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Styles a dialog panel's background shape (the TV sign-in dialog's content panel). */
object ViewStyler {

    /** The panel is filled with [color]; a border set before or after is kept. */
    @JvmStatic
    fun applyBackground(view: View, color: Int) {
        val shape = shapeOf(view)
        shape.setColor(color)
        view.background = shape
    }

    /** The panel gets a 1 dp border in [color]; its fill is kept. */
    @JvmStatic
    fun applyBorder(view: View, color: Int) {
        val shape = shapeOf(view)
        shape.setStroke(Math.round(view.resources.displayMetrics.density), color)
        view.background = shape
    }

    private fun shapeOf(view: View): GradientDrawable =
        (view.background as? GradientDrawable)?.mutate() as? GradientDrawable ?: GradientDrawable()
}
