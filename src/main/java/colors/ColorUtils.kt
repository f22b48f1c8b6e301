package colors

import android.graphics.Color

object ColorUtils {

    /** The white toolbar title colour with the given alpha (0..255). */
    @JvmStatic
    fun colorWithAlpha(alpha: Int): Int = Color.argb(alpha, 255, 255, 255)
}
