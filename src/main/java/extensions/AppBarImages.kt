package extensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.loader.ImageManager

/**
 * Loads [url] as this header's background and hands the bitmap to [onLoaded], from which the
 * screens take their colours.
 */
fun View.loadBackground(imageManager: ImageManager, url: String?, onLoaded: (Bitmap) -> Any?) =
    imageManager.from(this).load(url).fetch { bitmap ->
        background = BitmapDrawable(resources, bitmap)
        onLoaded(bitmap)
    }
