/*
 * Turns a loaded cover bitmap into a sticker file for the stored position and shares it through
 * the dialog's presenter, passing true only when mode is 0.
 */
package app.productpicker

import android.graphics.Bitmap

internal class CoverBitmapCallback(
    private val owner: StoryShareDialog,
    private val position: Int,
    private val mode: Int
): (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        when (mode) {
            0 -> owner.presenter.shareSticker(owner.createStickerFile(bitmap, position), true)
            else -> owner.presenter.shareSticker(owner.createStickerFile(bitmap, position), false)
        }
    }
}
