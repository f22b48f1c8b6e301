package app.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** The bitmap of an image resource, or null when the resource is no bitmap (an XML drawable). */
fun bitmapForResource(resId: Int, context: Context): Bitmap? = BitmapFactory.decodeResource(context.resources, resId)
