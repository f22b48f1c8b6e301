package app.ui

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Shows the drawable [drawable] (a state selector or a plain icon) in this view. */
fun ImageView.loadImage(@DrawableRes drawable: Int) = setImageResource(drawable)
