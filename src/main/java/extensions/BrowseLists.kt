package extensions

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// The TV browse lists' measures and focus.

/** The space a TV browse screen leaves above its list (the title area, 27dp), in pixels. */
fun Context.getTopPaddingForBrowse(): Int = (27 * resources.displayMetrics.density).toInt()

/** The space a TV browse screen leaves below its list (48dp), in pixels. */
fun Context.getBottomPaddingForBrowse(): Int = (48 * resources.displayMetrics.density).toInt()

/** Puts the focus on the row that [child] picks, once the list has laid out its rows. */
fun RecyclerView.requestFocusFromPool(child: () -> View?) {
    post { child()?.requestFocus() }
}
