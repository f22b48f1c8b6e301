package media

import com.google.android.exoplayer2.util.Util

/** Null-safe equality, as ExoPlayer's Util gives it. */
object EqualityUtil {
    fun areEqual(first: Any?, second: Any?): Boolean = Util.areEqual(first, second)
}
