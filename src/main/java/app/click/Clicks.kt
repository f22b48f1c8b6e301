package app.click

import android.view.View
import app.notification2.ViewUtils

/** A click on the view runs [action]. */
fun View.doOnClick(action: () -> Any?) = ViewUtils.setClickAction(this, action)
