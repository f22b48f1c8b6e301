/*
 * Feeds a RecyclerView with a header row, one row per artist and, when enabled, a trailing
 * load-more row. Position 0 is the header, positions 1 to items.size map to items[position - 1],
 * and position items.size + 1 is the load-more row; getItemViewType tags these 2, 1 and 0, and
 * onCreateViewHolder turns the tags back into view holders. Binding an artist row fills its name,
 * countries and genres, shows a placeholder and starts an image load whose result
 * ArtistRowCallback handles. Binding the load-more row calls addListener, so reaching the end asks
 * for more. Setting artists replaces the whole list and redraws every row.
 */
package filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistItemBinding
import app.callbacks.TagItemViewHolder
import app.callbacks.TextHelpers
import app.loader.ImageManager
import app.notification2.hide
import app.notification2.inflate
import app.notification2.show
import app.resources.ResourceUtils
import com.galraro.data.artist.model.response.ArtistProfile
import com.galraro.data.tag.model.TagType
import com.galraro.data.tag.model.TypedTag

class ArtistAdapter(
    val imageManager: ImageManager,
    val onClickListener: (ArtistProfile) -> Unit,
    val addListener: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for artist rows; the artists setter clears and refills this same list rather
     * than swapping the reference.
     */
    val items: ArrayList<ArtistProfile> = ArrayList()
    /**
     * Adds the load-more row only while hasMore is also true; getItemCount reads it on each call.
     */
    var showLoadMore = false
    val hasMore = true

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 ->
                // Header
                2
            items.size + 1 ->
                // LoadMore
                0
            else ->
                // Item
                1
        }
    }

    override fun getItemCount(): Int {
        // Header
        var count = 1

        if (showLoadMore && hasMore) {
            // LoadMore
            count += 1
        }

        // Example: 3 artists with showLoadMore true give 1 + 1 + 3 = 5 rows, the last at position
        // 4, which is items.size + 1.
        return count + items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArtistViewHolder -> {
                // Shifts past the header row, so position 1 binds items[0].
                val artist = items[position - 1]
                holder.binding.run {
                    // Uses the localized translation and falls back to the identity name when
                    // translations is null or localization yields null.
                    tvName.text =
                            artist.translations?.let { TextHelpers.localizedText(root, "getContext(...)", it) }
                                    ?: artist.identity.name
                    // Each list is filtered by tag type and joined with the default ", "
                    // separator; a null tags list leaves the text null.
                    val countries =
                            artist.tags
                                    ?.filter { it.type == TagType.COUNTRY }
                                    ?.joinToString(transform = rowCallback(holder.binding, 0))
                    tvCountry.text = countries
                    val genres =
                            artist.tags
                                    ?.filter { it.type == TagType.GENRE }
                                    ?.joinToString(transform = rowCallback(holder.binding, 1))
                    tvGenre.text = genres
                    // Placeholder shown and real image hidden on every bind, since a recycled
                    // holder may still show the previous artist's image; ArtistRowCallback
                    // reverses this when the load succeeds.
                    ivPlaceholderImage.show(null)
                    ivArtistImage.hide(null)
                    flArtistImage.setBackgroundResource(2131230922)
                    val imagePlaceholderSize = ResourceUtils.dimensionPixels(2131165273, root.context)
                    imageManager.load(
                            TextHelpers.imageRequest(imageManager, root, artist.image, imagePlaceholderSize)
                    )
                    // Completion is observed on the image view; kind 2 swaps placeholder for image
                    // only on a true result.
                    imageManager.observeLoad(ivArtistImage, onLoaded = ArtistRowCallback(holder.binding, 2))
                }
            }
            is LoadMoreViewHolder ->
                addListener?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gives an artist row, 2 the header row, and any other value the load-more
        // row.
        return if (viewType == 1) {
            ArtistViewHolder(this, parent.inflate(2131558587), onClickListener)
        } else if (viewType != 2) {
            val view = parent.inflate(2131558658)
            LoadMoreViewHolder(view).also {
                // Overrides the inflated height with wrap-content, then requests layout so the new
                // height is applied.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        } else {
            TagItemViewHolder(parent.inflate(2131558588))
        }
    }

    // Label of a tag for joining tag names into one line
    @Suppress("UNCHECKED_CAST")
    private fun rowCallback(binding: ArtistItemBinding, kind: Int) =
            ArtistRowCallback(binding, kind) as (TypedTag) -> CharSequence

    /** The artists shown, replacing the ones before (the screen hands its whole list each page). */
    var artists: List<ArtistProfile>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
            // Whole-list refresh, because old and new items are not compared.
            notifyDataSetChanged()
        }
}

/**
 * Readies [imageManager] for an artist image of [size] in [view] and answers the image's address
 * (null when the artist has none).
 */
fun TextHelpers.imageRequest(imageManager: ImageManager, view: android.view.View, image: String?, size: Int): String? {
    // Sizes the request as a square of size by size pixels.
    imageManager.with(view).resize(size, size)
    return image
}

/** The load-more row at the end of the artists list. */
class LoadMoreViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView)
