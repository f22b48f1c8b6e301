package app.callbacks

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.galraro.data.tag.model.TypedTag
import app.feed.view.ProductItemViewHolder
import app.feed.view.ProfileViewHolder
import app.image.load
import app.util.clearImage
import localisation.localisedValue as localisedName
import app.util.setImageUrl
import app.util.setPlaceholder
import filter.PlaylistItemViewHolder

/**
 * Image branches return Unit and branch 3 returns a String. target must be the holder type that
 * the branch casts to.
 */
class ArtistImageCallback(
    private val target: RecyclerView.ViewHolder,
    private val branchn: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branchn) {
            0 -> with (target as LinearItemViewHolder) {
                // Clearing before the load keeps a recycled holder from showing the previous
                // item's image.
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
            2 -> with (target as ProductItemViewHolder) {
                p1 as Bitmap
                binding.roundImageView.clearImage()
                binding.roundImageView.load(p1)
                Unit
            }
            // Falls back to a single space when no localised name exists, so the label is never
            // empty.
            3 -> target.itemView.context.localisedName((p1 as TypedTag).displayName) ?: " "

            else -> {
                // The Boolean is only cast-checked. Every image view is reset whatever its value.
                p1 as Boolean
                with (target as PlaylistItemViewHolder) {
                    binding.ivPlaceholderImage.setPlaceholder(null)
                    binding.ivPlaylistImage.setImageUrl(null)
                    binding.imageFrame.background = null
                    Unit
                }
            }
        }
    }

}
