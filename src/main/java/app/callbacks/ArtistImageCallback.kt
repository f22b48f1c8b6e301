/*
 * Puts a loaded artist bitmap into the image view of one of three recycler view holder types, with
 * branchn choosing the type: 0 for LinearItemViewHolder, 1 for ProfileViewHolder, any other value
 * for ProductItemViewHolder.
 */
package app.callbacks

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.feed.view.ProductItemViewHolder
import app.feed.view.ProfileViewHolder
import app.image.load
import app.util.clearImage

/**
 * Each branch loads the bitmap into its holder's image and returns Unit. target must be the holder type that
 * the branch casts to.
 */
class ArtistImageCallback(
    private val target: RecyclerView.ViewHolder,
    private val branchn: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branchn) {
            0 -> with (target as LinearItemViewHolder) {
                // The cast throws ClassCastException if the argument is not a Bitmap, before any
                // view is touched.
                p1 as Bitmap
                (binding.artistImage as ShapeableImageView).clearImage()
                (binding.artistImage as ShapeableImageView).load(p1)
                Unit
            }
            1 -> with (target as ProfileViewHolder) {
                p1 as Bitmap
                binding.roundImageView.clearImage()
                binding.roundImageView.load(p1)
                Unit
            }
            else -> with (target as ProductItemViewHolder) {
                p1 as Bitmap
                binding.roundImageView.clearImage()
                binding.roundImageView.load(p1)
                Unit
            }
        }
    }

}
