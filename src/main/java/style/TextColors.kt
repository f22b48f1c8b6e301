package style

import android.widget.TextView
import androidx.core.content.ContextCompat

/** Text colours given as colour resources (the passcode and verification buttons' enabled states). */
object TextColors {

    @JvmStatic
    fun setTextColor(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))
}
