package app.productpicker

import android.content.Context
import android.view.View
import app.notification2.ViewUtils

// View helpers that the product picker's rows and preview updaters call by these names.

/** Shows the view and runs [onShown] when [visible]; otherwise removes it from the layout. */
fun View.setVisible(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)

/** Removes the view from the layout. */
fun View.hide() = ViewUtils.hide(this)

/** Runs [update] once the preview progress bar has been laid out. */
fun View.setProgressUpdater(update: () -> Any?) = ViewUtils.afterLayout(this, update)

/** The dimension [id] in whole pixels. */
fun Context.getDimension(id: Int): Int = resources.getDimensionPixelSize(id)

fun Context.getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)
