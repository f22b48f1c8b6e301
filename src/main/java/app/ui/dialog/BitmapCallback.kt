/*
 * Puts a loaded bitmap into one of StakkarDialog's two publisher image views: the large one when
 * tag is 0, the regular one for any other tag.
 */
package app.ui.dialog

import android.graphics.Bitmap
import app.executors2.BitmapLoader

class BitmapCallback(private val delegate: StakkarDialog, private val tag: Int) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        when(tag) {
            0 -> BitmapLoader.applyBitmap(delegate.binding.publisherImageLarge, bitmap)
            else -> BitmapLoader.applyBitmap(delegate.binding.publisherImage, bitmap)
        }
    }
}
