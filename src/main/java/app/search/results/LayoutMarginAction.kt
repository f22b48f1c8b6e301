package app.search.results

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.*
import app.notification2.ViewUtils

/**
 * Runs one layout tweak chosen by kind, and binding must match that branch's cast. Kinds other
 * than 0 and 1 belong to another version of the list, kept beside this file.
 */
class LayoutMarginAction(
    @JvmField val binding: ViewBinding,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val views = binding as SongCardBinding
                // Throws if the title's parent does not supply margin-capable layout params.
                val params = views.songName.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = ViewUtils.dpToPx(views.root.resources, 16)
                // Assigning the params back makes the view request a new layout. Changing the
                // margin in place would not.
                views.songName.layoutParams = params
            }
            1 -> {
                val views = binding as AlbumCardBinding
                val params = views.albumName.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = ViewUtils.dpToPx(views.root.resources, 16)
                views.albumName.layoutParams = params
            }
        }
    }
}
