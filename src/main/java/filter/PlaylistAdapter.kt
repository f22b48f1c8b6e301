/*
 * Shows playlists in a RecyclerView, optionally followed by one trailing row. Row types come from
 * position: index playlists.size is the trailing row, and every earlier index is a playlist row
 * with its title, country tags, creator, cover and lock icon. Click, play and more actions go to
 * PlaylistItemViewHolder, which also receives the adapter itself. Binding the trailing row runs
 * onFooterBind, and setPlaylists replaces the whole list at once.
 */
package filter

import com.galraro.R
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.TagItemViewHolder
import app.loader.ImageManager
import adex.config.AppConfig
import app.notification2.inflate
import localisation.localised
import app.notification2.setImage
import app.notification2.setTint
import app.notification2.setVisible
import app.resources.ResourceUtils
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.tag.model.TagType
import android.view.ViewGroup

class PlaylistAdapter(
    private val imageManager: ImageManager,
    private val config: AppConfig,
    private val showLabels: Boolean = false,
    private val onClickListener: ((Playlist) -> Unit),
    private val onPlayListener: ((Playlist) -> Unit)?,
    private val onMoreSelectedListener: ((Playlist) -> Unit),
    private val onFooterBind: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The public playlists screen's form: the more button offers the playlist to the
     * add-to-playlist picker (as the tag screens' more button does), a tap favourites it and a
     * long press takes it out of the favourites; the trailing row runs headerListener.
     */
    constructor(
        imageManager: ImageManager,
        config: AppConfig,
        addPlaylistListener: (Playlist) -> Unit,
        addFavoriteListener: (Playlist) -> Unit,
        removeFavoriteListener: (Playlist) -> Unit,
        headerListener: () -> Unit
    ) : this(imageManager, config, false, addFavoriteListener, removeFavoriteListener, addPlaylistListener, headerListener)

    /**
     * Filled by copying from the list given to setPlaylists, so later changes to the caller's list
     * show only after setPlaylists runs again.
     */
    private val playlists: MutableList<Playlist> = mutableListOf()
    /**
     * Read by getItemCount on each call; setting it notifies nothing.
     */
    var hasFooter = false
    private val isFooterAvailable = true

    fun setPlaylists(value: List<Playlist>) {
        playlists.clear()
        playlists.addAll(value)
        notifyDataSetChanged()
    }

    /** The playlist shown at [position] (rows' clicks read it). */
    fun playlistAt(position: Int): Playlist = playlists[position]

    override fun getItemCount(): Int {
        // With 5 playlists and hasFooter true the count is 6, and position 5 becomes the trailing
        // row.
        return playlists.size + if (hasFooter && isFooterAvailable) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (position == playlists.size) return TYPE_FOOTER//load more loader
        return TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlaylistItemViewHolder) {
            val playlist = playlists[position]
            with(holder.binding) {
                title.text = holder.itemView.context.localised(playlist.name)
                // Only COUNTRY tags are shown, with their localised names joined by the default ",
                // " separator; a null tag list leaves the text null.
                val type = playlist.typedTags?.filter { it.type == TagType.COUNTRY }?.joinToString(transform = { holder.itemView.context.localised(it.displayName).orEmpty() })
                tags.text = type
                username.text = playlist.creatorName

                imageManager.run {
                    // Holders are recycled, so the previous row's tint, image and background are
                    // cleared first; a playlist without a cover URL keeps this cleared state.
                    coverPlaceholder.setTint(null)
                    cover.setImage(null)
                    coverFrame.setBackgroundResource(R.drawable.background)
                    // Rows with labels use their own thumbnail dimension, and the frame and the
                    // image request below share the same pixel size.
                    val dimensionRes = if (showLabels) {
                        R.dimen.playlist_thumb_with_labels_size
                    } else {
                        R.dimen.playlist_thumb_size
                    }
                    val size = ResourceUtils.dimenRes(dimensionRes, holder.itemView.context)
                    coverFrame.layoutParams.width = size
                    coverFrame.layoutParams.height = size

                    val imageUrl = holder.itemView.context.localised(playlist.coverImage)
                    if (imageUrl != null) {
                        view(holder.itemView)
                        load(imageUrl)
                        resize(size)
                        into(cover, onLoaded = {
                            holder.updateBackgroundColorFromPalette(it)
                        })
                    }

                    // The lock shows only when tier locking is on in the config and the playlist
                    // itself is tier locked.
                    playlistLock.setVisible(config.tierLockingEnabled && playlist.isTierLocked)
                }
            }
        } else {
            //loader
            onFooterBind?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM gets the loading row, whose height is forced to wrap
        // its content.
        if (viewType == TYPE_ITEM) {
            val view = parent.inflate(R.layout.view_item_playlist)
            return PlaylistItemViewHolder(this, view, onClickListener, onPlayListener, onMoreSelectedListener)
        }
        //footer view
        val view = parent.inflate(R.layout.view_item_load)
        val viewHolder = TagItemViewHolder(view)
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.requestLayout()
        return viewHolder
    }

    companion object {
        private const val TYPE_FOOTER = 0
        private const val TYPE_ITEM = 1
    }
}
