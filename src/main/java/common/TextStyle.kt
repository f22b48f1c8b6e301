package common

import android.graphics.Paint
import android.widget.TextView

/**
 * A look that styleText gives a text view, by [kind]: [LINK] (4) underlines a tappable text as a
 * link, as the reward-complete screen's footer that closes it.
 */
class TextStyle(val kind: Int) {

    fun applyTo(view: TextView) {
        if (kind == LINK) {
            view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    companion object {
        const val LINK = 4
    }
}
