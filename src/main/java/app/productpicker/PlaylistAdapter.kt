/*
 * Shows playlists in a grid, optionally followed by a single footer row. The footer sits at
 * position playlists.size and exists only while showFooter is set. Binding the footer calls
 * onFooterClick, so the footer coming into view is what asks for more results. Item rows show the
 * cover, name, track count and lock icon, and taps are routed through PlaylistViewHolder.
 */
package app.productpicker

import com.galraro.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galraro.data.playlist.model.Playlist
import adex.config.AppConfig
import app.dispatch3.MultiModeDispatcher
import app.notification2.ViewUtils.localise as chooseText
import app.notification2.ViewUtils.dpToPx
import app.notification2.ViewUtils.hide
import app.notification2.ViewUtils.inflate
import app.notification2.ViewUtils.screenHeight
import app.notification2.setVisible
import app.loader.ImageManager

internal class PlaylistAdapter(
    private val imageManager: ImageManager,
    private val config: AppConfig,
    private val spanCount: Int,
    private val themeHelper: MultiModeDispatcher,
    private val onClickListener: (Playlist) -> Unit,
    private val onFooterClick: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a list copies its contents into this adapter's own backing list and refreshes
     * every row. The initial value is an ArrayList, which makes the MutableList cast in the setter
     * succeed.
     */
    var playlists: List<Playlist> = ArrayList()
        set(value) {
            (field as MutableList<Playlist>).clear()
            (field as MutableList<Playlist>).addAll(value)
            notifyDataSetChanged()
        }

    var showFooter: Boolean = false
    /**
     * This is always true as declared, so showFooter alone decides whether the footer row is
     * counted.
     */
    private val hasFooter: Boolean = true

    override fun getItemViewType(position: Int): Int {
        // Only the index just past the last playlist is the footer. For example, with 5 playlists,
        // position 5 is the footer.
        return if (position == this.playlists.size) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_ITEM -> {
                val itemView: View =
                    inflate(parent, R.layout.raw_label_sdg_selection)
                return PlaylistViewHolder(this, itemView, this.onClickListener)
            }
            TYPE_FOOTER -> {
                val footer: View = inflate(parent, R.layout.raw_load_more)
                val viewHolder = FooterViewHolder(footer)
                footer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT
                footer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
                footer.requestLayout()
                return viewHolder
            }
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FooterViewHolder) {
            // The footer has no content to bind. Binding it requests the next page instead, and
            // does so again each time it is re-bound.
            onFooterClick?.invoke()
        } else {
            val playlist: Playlist = this.playlists.get(position)
            val viewHolderPlay = viewHolder as PlaylistViewHolder
            val imageUrl: String? = chooseText(
                viewHolderPlay.binding.root.context,
                playlist.coverImage
            )

            // Bind artwork
            val playlistImage: ImageView = viewHolderPlay.binding.playlistImage
            // The holder is first reset to fixed resources, so a recycled holder whose playlist
            // has no cover URL shows no earlier artwork.
            playlistImage.setImageResource(2131231384)
            playlistImage.setBackgroundResource(2131230922)
            val itemContainer = viewHolderPlay.binding.root
            if (imageUrl != null) {
                // Calculate image width based on column count
                val columns: Int = this.spanCount
                val screenWidth: Int = screenHeight(itemContainer.context)
                val spacing: Int =
                    dpToPx(itemContainer.resources, 16)
                val totalSpacing: Int = spacing * (columns + 1)
                // For example, with 2 columns and 16 dp = 48 px, the total spacing is 48 * 3 =
                // 144. A measured value of 1080 px then gives (1080 - 144) / 2 = 468 px per image.
                val itemWidth: Int = (screenWidth - totalSpacing) / columns
                imageManager.from(itemContainer).load(imageUrl).resize(itemWidth)
                imageManager.into(playlistImage)
            }

            // Hide more button
            val moreButton: ImageView = viewHolderPlay.binding.btnMore
            hide(moreButton, null)

            // Bind playlist name
            val name: String? = chooseText(itemContainer.getContext(), playlist.name)
            val title: TextView = viewHolderPlay.binding.textViewPlaylistName
            title.text = name
            title.setTextColor(themeHelper.getTextColor())

            // Bind track count
            val quantity: Int =
                if (playlist.isVideo) R.plurals.my_playlists_videos else if (this.config.songTokensEnabled) R.plurals.my_playlists_song_tokens else R.plurals.my_playlists_songs
            val count: String =
                itemContainer.resources.getQuantityString(quantity, playlist.playlistTrackCount, playlist.playlistTrackCount)
            val artistName: TextView = viewHolderPlay.binding.textViewPlaylistNumTracks
            artistName.text = count
            val isDarkSkin: Boolean = themeHelper.flag
            val tertiaryTextColor: Int =
                if (isDarkSkin) ContextCompat.getColor(
                    themeHelper.target as android.content.Context,
                    2131099741
                ) else ContextCompat.getColor(themeHelper.target as android.content.Context, 2131099742)
            // The color depends on themeHelper.flag and is looked up through the helper's target
            // as a Context.
            artistName.setTextColor(tertiaryTextColor)

            // Lock icon for tier-locked playlists
            val lockIcon: ImageView = viewHolderPlay.binding.ivPlaylistLock
            // The icon shows only when the config enables tier locks and the playlist itself is
            // tier-locked.
            lockIcon.setVisible(
                config.tierLockEnabled && playlist.isTierLocked
            )
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 playlists with showFooter true give 6 items, and with it false give 5.
        return this.playlists.size + (if (this.hasFooter && this.showFooter) 1 else 0)
    }

    companion object {
        private const val TYPE_ITEM: Int = 1
        private const val TYPE_FOOTER: Int = 2
    }
}
