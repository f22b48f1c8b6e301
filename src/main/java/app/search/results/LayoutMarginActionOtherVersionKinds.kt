// Kinds 2 to 7 and the default of LayoutMarginAction, for rows of another version of the search
// list (AlbumRowBinding, SongRowBinding, MediaCardBinding, MediaTileBinding, AlbumTileBinding,
// SongTileBinding, MediaRowBinding) that no layout here has; nothing constructs these kinds
// (SearchResultsAdapter2 builds kinds 0 and 1 only).
package app.search.results

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.*
import app.notification2.ViewUtils

/**
 * The kind picks the binding type that binding is cast to, so a binding paired with the wrong kind
 * throws ClassCastException. Each kind changes one view and leaves the rest of the row alone.
 */
class LayoutMarginActionOtherVersionKinds(
    @JvmField val binding: ViewBinding,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kinds 2, 3, 6 and 7 give the name view a 16 dp end margin, converted to pixels with
            // the root's resources. The params are assigned back because that assignment is what
            // makes the view lay itself out again.
            2 -> {
                val views = binding as AlbumRowBinding
                val params = views.albumName.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = ViewUtils.dpToPx(views.root.resources, 16)
                views.albumName.layoutParams = params
            }
            3 -> {
                val views = binding as SongRowBinding
                val params = views.songName.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = ViewUtils.dpToPx(views.root.resources, 16)
                views.songName.layoutParams = params
            }
            // Kinds 4 and 5, and every kind outside 2 to 7, drop the image container's foreground
            // drawable, so nothing is drawn over the image.
            4 -> (binding as MediaCardBinding).imageContainer.foreground = null
            5 -> (binding as MediaTileBinding).imageContainer.foreground = null
            6 -> {
                val views = binding as AlbumTileBinding
                val params = views.albumName.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = ViewUtils.dpToPx(views.root.resources, 16)
                views.albumName.layoutParams = params
            }
            7 -> {
                val views = binding as SongTileBinding
                val params = views.songName.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = ViewUtils.dpToPx(views.root.resources, 16)
                views.songName.layoutParams = params
            }
            else -> (binding as MediaRowBinding).imageContainer.foreground = null
        }
    }
}
