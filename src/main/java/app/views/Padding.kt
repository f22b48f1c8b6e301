package app.views

import android.view.View

/** Sets the view's start padding to [start] pixels, its other paddings kept. */
fun View.paddingAllAround(start: Int) = setPadding(start, paddingTop, paddingRight, paddingBottom)
