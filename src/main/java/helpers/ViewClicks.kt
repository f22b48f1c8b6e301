package helpers

import android.view.View

/** Runs [action] with the view on each tap. */
fun View.setOnClick(action: (View) -> Any?) = setOnClickListener { action(it) }
