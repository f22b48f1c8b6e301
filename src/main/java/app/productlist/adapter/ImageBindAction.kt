/*
 * One callback class performs one of four UI updates, chosen by kind at construction. Kinds 0 to 2
 * show a loaded Bitmap in the image view of the matching binding. Any other kind takes a Boolean
 * and hides the play icon when it is true. The value and the binding must match the kind, or the
 * casts throw ClassCastException.
 */
package app.productlist.adapter

import android.graphics.Bitmap
import app.binding.AvatarItemBinding
import app.binding.ListItemBinding
import app.binding.PlayBinding
import app.binding.ProfileItemBinding3
import app.executors2.BitmapLoader
import app.notification2.hide
import app.notification2.makeVisible
import androidx.viewbinding.ViewBinding

class ImageBindAction(
    private val target: ViewBinding,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val image = value as Bitmap
                val binding = target as AvatarItemBinding
                // In each image branch the view is made visible before the bitmap is set on it.
                binding.draneraRadioImage.makeVisible()
                BitmapLoader.setBitmap(binding.draneraRadioImage, image)
            }
            1 -> {
                val image = value as Bitmap
                val binding = target as ListItemBinding
                binding.hostImage.makeVisible()
                BitmapLoader.setBitmap(binding.hostImage, image)
            }
            2 -> {
                val image = value as Bitmap
                val binding = target as ProfileItemBinding3
                binding.roundImageView.makeVisible()
                BitmapLoader.setBitmap(binding.roundImageView, image)
            }
            else -> {
                // A false value leaves the play icon as it is; this branch never makes it visible
                // again.
                if (value as Boolean) {
                    val binding = target as PlayBinding
                    val imageView = binding.ivPlay
                    imageView.hide(null)
                }
            }
        }
    }
}
