// Stand-in for the Anko helpers the app calls (anko is not served; it was discontinued):
// the same small view and context extensions, written over the Android framework.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)

fun View.dimen(resource: Int): Int = context.dimen(resource)

var View.backgroundResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setBackgroundResource(value)

inline fun ViewGroup.firstChild(predicate: (View) -> Boolean): View {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (predicate(child)) return child
    }
    throw NoSuchElementException("No element matching predicate was found.")
}

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
