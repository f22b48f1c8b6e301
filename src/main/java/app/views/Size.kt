package app.views

import android.view.View
import androidx.core.view.updateLayoutParams

/** Sets the view's width in pixels; the layout is redone. */
fun View.setWidth(width: Int) = updateLayoutParams { this.width = width }
