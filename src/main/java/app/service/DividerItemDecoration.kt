package app.service

import android.content.Context

/**
 * The app's list divider: a line under each item of a vertical list. The lists set its drawable.
 */
open class DividerItemDecoration(context: Context) :
    androidx.recyclerview.widget.DividerItemDecoration(context, VERTICAL) {

    /** The orientation the divider is laid out for; the app's lists are vertical. */
    val orientation: Int = VERTICAL
}
