package app.listeners

import android.view.View

/** Runs [action] when the view is tapped. */
fun View.onTap(action: (View) -> Unit) = setOnClickListener { action(it) }
