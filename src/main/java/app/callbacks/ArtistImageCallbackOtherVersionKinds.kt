// ArtistImageCallback's branch 3 (a tag's label) and its default branch (a playlist row's images
// reset), moved here verbatim: no code in this version constructs ArtistImageCallback with a kind
// other than 0, 1 and 2 (artist, follow and suggested-user images), and the default branch calls
// image helpers and binding fields of another version.
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.galraro.data.tag.model.TypedTag
import localisation.localisedValue as localisedName
import app.util.setImageUrl
import app.util.setPlaceholder
import filter.PlaylistItemViewHolder

class ArtistImageCallbackOtherVersionKinds(
    private val target: RecyclerView.ViewHolder,
    private val branchn: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branchn) {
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
