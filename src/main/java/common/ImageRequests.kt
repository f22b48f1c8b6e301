package common

import android.view.View
import app.loader.ImageManager

/**
 * Starts [imageManager]'s request in [view]'s context at [size] pixels wide and gives back [image],
 * the address the request is to load.
 */
fun bindLayout(imageManager: ImageManager, view: View, image: String, size: Int): String {
    imageManager.with(view).resize(size)
    return image
}
