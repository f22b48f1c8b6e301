package app.view

import android.view.View

/** The descendant view with [id], or null when the layout has none. */
fun <T : View> View.findById(id: Int): T? = findViewById(id)
