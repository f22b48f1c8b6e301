package app.executors2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Loads the bitmaps that the pickers upload and puts bitmaps, images, texts and backgrounds on
 * views.
 */
object BitmapLoader {

    /** Decodes the image at [uri]; null when it can't be read. */
    @JvmStatic
    fun decode(uri: Uri, contentResolver: ContentResolver): Bitmap? =
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /**
     * Decodes the image file at [path] with neither side longer than [maxSize], keeping its
     * aspect; null when the file is no image.
     */
    @JvmStatic
    fun loadScaled(maxSize: Int, path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: return null
        val longest = maxOf(bitmap.width, bitmap.height)
        if (longest <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longest
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.width * scale), Math.round(bitmap.height * scale), true)
    }

    @JvmStatic
    fun load(maxSize: Int, path: String): Bitmap? = loadScaled(maxSize, path)

    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) = view.setImageBitmap(bitmap)

    @JvmStatic
    fun applyBitmap(view: ImageView, bitmap: Bitmap?) = view.setImageBitmap(bitmap)

    @JvmStatic
    fun loadInto(view: ImageView, bitmap: Bitmap?) = view.setImageBitmap(bitmap)

    /** The first child of a page is its background image: [resId] is set as its background. */
    @JvmStatic
    fun loadInto(view: View, resId: Int) = view.setBackgroundResource(resId)

    @JvmStatic
    fun setImage(view: ImageView, bitmap: Bitmap?) = view.setImageBitmap(bitmap)

    /** [view] is an ImageView that a binding holds as a View. */
    @JvmStatic
    fun setImage(view: View, resId: Int) = (view as ImageView).setImageResource(resId)

    @JvmStatic
    fun setTextRes(view: TextView, resId: Int) = view.setText(resId)

    @JvmStatic
    fun setTextColorInt(view: TextView, color: Int) = view.setTextColor(color)

    /** [resId] may name a drawable or a colour. */
    @JvmStatic
    fun setBackground(view: View, resId: Int) = view.setBackgroundResource(resId)

    @JvmStatic
    fun setBackgroundRes(view: View, resId: Int) = view.setBackgroundResource(resId)

    @JvmStatic
    fun setBackgroundDrawable(view: View, resId: Int) = view.setBackgroundResource(resId)
}
