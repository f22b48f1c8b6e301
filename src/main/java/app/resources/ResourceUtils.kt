package app.resources

import android.content.Context
import android.os.Bundle

/**
 * Dimensions of the app's resources in pixels, and bundles built from key/value pairs.
 */
object ResourceUtils {
    @JvmStatic
    fun getDimensionPixelSize(dimenId: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenId)

    @JvmStatic fun dimensionPixelSize(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun dimenPx(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun getDimenPx(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun dimensionPixels(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun getDimen(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun dimen(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun getDimension(dimenId: Int, context: Context): Float = context.resources.getDimension(dimenId)

    @JvmStatic fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
