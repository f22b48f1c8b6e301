package app.resources

import android.content.Context
import android.os.Bundle
import java.io.InputStream
import java.io.OutputStream

/**
 * Dimensions of the app's resources in pixels, bundles built from key/value pairs, and stream copies.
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

    @JvmStatic fun dimensionPx(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun getDimensionPx(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun getPixelSize(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun dimenRes(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun getDimension(dimenId: Int, context: Context): Float = context.resources.getDimension(dimenId)

    @JvmStatic fun dimension(dimenId: Int, context: Context): Float = getDimension(dimenId, context)

    @JvmStatic fun getDimensionPixels(dimenId: Int, context: Context): Int = getDimensionPixelSize(dimenId, context)

    @JvmStatic fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** Copies [input] to [output] to its end; closing both is left to the caller. */
    @JvmStatic fun copyStream(input: InputStream, output: OutputStream) {
        input.copyTo(output)
    }

    /** Opens [url] in the app that handles it (the browser for a web page) from the screen [router] is: a view or a context. */
    @JvmStatic fun openUrl(router: Any, url: String) {
        val context = if (router is android.view.View) router.context else router as Context
        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }
}
