/*
 * Shows albums in a RecyclerView, optionally followed by one footer row whose binding asks for the
 * next page through onLoadMore. Album rows use view type 1 and AlbumViewHolder; the footer sits at
 * the position just past the last album and uses type 0 and TagItemViewHolder. The albums list is
 * filled from outside, and callers must notify the adapter after changing it. showFooter only adds
 * a row when an onLoadMore callback was supplied.
 */
package albumlist

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adex.config.AppConfig
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.TagItemViewHolder
import app.contents.ContentClickHandler
import app.loader.ImageManager
import app.notification2.inflateView
import app.notification2.screenWidth
import app.notification2.setVisible
import extensions.setVisibleAndClick
import com.galraro.data.album.model.Album
import app.resources.ResourceUtils

class AlbumAdapter(
    val imageManager: ImageManager,
    val config: AppConfig,
    val maxItems: Int?,
    val longClickDisabled: Boolean,
    val onItemClick: ContentClickHandler,
    val onItemLongClick: ((Album) -> Unit)?,
    val onLoadMore: Function0<Unit>?,
) : Adapter<ViewHolder>() {
    /**
     * Fixed at construction and true only if onLoadMore was passed, so a footer can never appear
     * without a callback to run.
     */
    val hasLoadMore: Boolean
    val albums: ArrayList<Album>
    var showFooter: Boolean = false

    init {
        this.albums = ArrayList()
        this.hasLoadMore = onLoadMore != null
    }

    /**
     * The count is the albums plus one for the footer when both flags hold, then capped at
     * maxItems. Example: 10 albums with the footer gives 11; with maxItems 5 the list shows 5, and
     * the footer, being last, is the first row cut off.
     */
    override fun getItemCount(): Int {
        var count = albums.size
        if (showFooter && hasLoadMore) {
            count++
        }
        return if (maxItems != null && count > maxItems) maxItems else count
    }

    override fun getItemViewType(position: Int): Int {
        // The slot right after the last album is the footer; when maxItems cuts the count, this
        // slot is never reached.
        if (position == albums.size) {
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) {
            val album = albums[position]
            val binding = holder.binding

            // The action row takes two thirds of the screen width, using integer division: a 1080
            // px screen gives 720.
            binding.actionRow.layoutParams.width =
                (holder.itemView.context.screenWidth() * 2) / 3

            // The placeholder image and background are set before the load starts, so a recycled
            // row does not keep the previous album's image while the new one loads.
            binding.albumImage.setImageResource(2131231378)
            binding.albumImage.setBackgroundResource(2131230922)
            val cornerRadius = ResourceUtils.dimenPx(2131165268, holder.itemView.context)
            // The shared ImageManager is set up by successive calls for each row: with, load,
            // rounded and finally into, which targets the album image view.
            imageManager.with(holder.itemView)
            imageManager.load(album.primaryRelease.image)
            imageManager.rounded(cornerRadius)
            imageManager.into(binding.albumImage)

            binding.titleText.text = album.primaryRelease.getDisplayName(holder.itemView.context)
            binding.valueText.text = album.primaryRelease.getArtistString(holder.itemView.context, config)

            (binding.ivAlbumExplicit as ImageView).setVisible(album.primaryRelease.isExplicit)
            (binding.ivNftBadge as ImageView).setVisibleAndClick(album.primaryRelease.isBlockchain) {
                holder.itemView.performClick()
            }

            // The plural string is chosen by track count, and the same count is passed again as
            // the format argument.
            binding.subtitleText.text = holder.itemView.resources.getQuantityString(
                2131820560,
                album.primaryRelease.trackIds.size,
                album.primaryRelease.trackIds.size,
            )

            (binding.footerView as TextView).text = album.primaryRelease.releaseYear()?.toString()
        } else {
            // Binding the footer is what requests the next page, so onLoadMore runs again each
            // time the footer is bound.
            onLoadMore?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 1) {
            // View type 1 is an album row. Any other type gets the footer layout, sized like the
            // album action rows to two thirds of the screen width.
            val view = parent.inflateView(2131558638)
            return AlbumViewHolder(this, view, onItemClick, onItemLongClick)
        }
        val view = parent.inflateView(2131558658)
        val holder = TagItemViewHolder(view)
        view.layoutParams.width =
            (holder.itemView.context.screenWidth() * 2) / 3
        holder.itemView.requestLayout()
        return holder
    }
}
