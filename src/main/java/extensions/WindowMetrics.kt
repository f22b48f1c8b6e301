package extensions

import android.content.Context
import android.util.TypedValue

/** Height of this context's display in pixels. */
fun Context.getWindowHeight(): Int = resources.displayMetrics.heightPixels

/** Height of the theme's action bar in pixels, or 0 when the theme sets none. */
fun Context.getActionBarHeight(): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else 0
}

/** Space the collapsed player takes at the bottom of the content, in pixels. */
fun Context.getContentPadding(): Int = resources.getDimensionPixelSize(com.galraro.R.dimen.collapsed_player_height)
