package ui

import android.content.Context

/** Runs [action] with this context on the main thread: at once when already on it, else posted there. */
fun Context.runOnUiThread(action: (Any?) -> Any?) = connectivity.runOnUiThread(this, action)
