package extensions

import android.widget.TextView
import common.TextStyle

/** Gives this text view the look of [style]. */
fun TextView.styleText(style: TextStyle) = style.applyTo(this)
