package app.text

import android.widget.TextView

/** Shows the string resource [resId] in this text view. */
fun TextView.setTextResource(resId: Int) = setText(resId)
