package views

import android.view.View
import events.setOnSingleClickListener

/** Runs [action] on a tap, once per burst of taps (see setOnSingleClickListener). */
fun View.setOnSafeClick(action: (View) -> Unit) = setOnSingleClickListener(action)
