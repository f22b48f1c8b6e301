package app.view

import android.content.Context
import android.view.View
import app.notification2.ViewUtils

// The home carousel's view helpers, in the forms it calls.

/** Shows the view. */
fun View.appear() = ViewUtils.show(this, null)

/** Removes the view from the layout. */
fun View.disappear() = ViewUtils.hide(this, null)

/** The width the carousel's pages take: the display's width in pixels. */
fun getCorrectScreenSize(context: Context): Int = ViewUtils.screenWidth(context)
