/*
 * Binds add-picker search results into a RecyclerView: track results become preview rows, album
 * results become simple rows, and the position just past the last item is a loading footer.
 * getItemViewType maps each item's class to a code, and onCreateViewHolder builds the matching
 * holder with its listeners. bindItem then fills the row from state held in the base class:
 * pendingIds, playlistTracks, selectedIds, playingId and loading.
 */
package app.productpicker

import com.galraro.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding4
import app.callbacks.DispatchLambda
import app.collections.ViewBindingLambda
import app.loader.ImageManager
import app.notification2.inflate
import adex.config.AppConfig
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.search.model.VideoSearchResult

/**
 * Track rows get onAddListener, actionListener, removeListener and addListener, album rows get
 * onAddListener and previewListener, and viewBinding goes straight to the base class.
 */
class AddProductSearchAdapter(
    private val config: AppConfig,
    private val imageManager: ImageManager,
    private val onAddListener: SearchResultHandler,
    private val actionListener: (Any?, Any?) -> Any?,
    private val previewListener: SearchResultHandler,
    private val removeListener: SearchResultHandler,
    private val addListener: SearchResultHandler,
    viewBinding: () -> Any?
) : BaseSearchAdapter(viewBinding) {

    /**
     * getItemViewType returns these codes and onCreateViewHolder switches on the same values, so
     * both must change together.
     */
    private val albumViewType = 2
    private val trackViewType = 1
    private val footerViewType = 0
    /**
     * An explicit row is dimmed only while both explicitAllowed and isExplicitHidden are false;
     * setting either flag restores full opacity.
     */
    var isExplicitHidden = false
    var explicitAllowed: Boolean = true

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first because items[items.size] would throw; any result that is neither
            // album nor track fails with IllegalArgumentException.
            position == items.size -> footerViewType
            items[position] is AlbumSearchResult -> albumViewType
            items[position] is TrackSearchResult -> trackViewType
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the item rows need the inflater; the footer inflates its own layout
        val inflater by lazy { parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater }
        return when (viewType) {
            footerViewType -> FooterViewHolder(parent.inflate(R.layout.layout_footer_loading))
            trackViewType -> PreviewTrackViewHolder(
                this, ProfileItemBinding4.inflate(inflater, parent),
                onAddListener, actionListener,
                removeListener,
                addListener
            )
            albumViewType -> SimpleTrackViewHolder(
                this, ProfileItemBinding4.inflate(inflater, parent),
                onAddListener, previewListener
            )
            else -> throw IllegalArgumentException("invalid type")
        }
    }

    public override fun bindItem(holder: BindingViewHolder, item: Any) {
        val track = item as SearchResult
        if (holder is PreviewTrackViewHolder) {
            item as TrackSearchResult
            // Example: an explicit item with explicitAllowed false and isExplicitHidden false
            // gives true, so alpha is 0.5; with isExplicitHidden true it gives false.
            val allowExplicit = item.isExplicit && !explicitAllowed && !isExplicitHidden
            with(holder.binding) {
                // Dim rows that are pending or explicit while explicit content is blocked
                root.alpha = if (pendingIds.any { it == item.id } || allowExplicit) 0.5f else 1.0f
                // artistText shows the result name and titleText shows the artist string built
                // with the config.
                artistText.text = item.name
                titleText.text = item.getArtistString(root.context, config)
                ivSongExplicit.setVisible(item.isExplicit)
                // The placeholder is reset only when the URL differs from the one last bound to
                // this holder, so rebinding the same image does not flash the placeholder first.
                if (holder.boundImageUrl == null || holder.boundImageUrl != item.image) {
                    songImage.setImageResource(R.drawable.ic_music_note_24px_padded)
                    songImage.setBackgroundResource(R.drawable.background_light_rounded_16dp)
                }
                holder.boundImageUrl = item.image
                val imageSize = root.context.getDimension(R.dimen.image_path)
                with(imageManager) {
                    prepareView(root)
                    setUrl(item.image)
                    setSize(imageSize)
                    loadInto(songImage)
                }
                // Shown only when showTempo is on and the tempo is known; toInt drops any
                // fraction, so 120.7 shows as "120 Bpm".
                llBpmDisplay.setVisible(config.showTempo && item.tempoBpm != null) {
                    tempoText.text = "${item.tempoBpm?.toInt()} Bpm"
                }
                // Tick and add are opposites: a track already in playlistTracks shows the tick,
                // and any other track shows the add icon.
                ivTick.setVisible(playlistTracks.any { it.trackId == item.id })
                ivAdd.setVisible(!playlistTracks.any { it.trackId == item.id })
                // Video results get no preview controls. Otherwise exactly one icon shows: preview
                // when another track or none is playing, stop once this track plays and has
                // loaded, and the loader while it is still loading.
                flPreviewContainer.setVisible(item !is VideoSearchResult) {
                    ivPreview.setVisible(playingId != item.id)
                    ivStopPreview.setVisible(playingId == item.id && !loading)
                    avPreviewLoader.setVisible(playingId == item.id && loading)
                }
            }
        } else if (holder is SimpleTrackViewHolder) {
            val item = track as AlbumSearchResult
            with(holder.binding) {
                // Album rows ignore pendingIds and are dimmed only by the explicit rule.
                root.alpha =
                    (if (item.isExplicit && !explicitAllowed && !isExplicitHidden) 0.5f else 1.0f)
                artistText.text = track.name
                titleText.text = item.getArtistString(root.context, config)
                ivSongExplicit.setVisible(item.isExplicit)
                if (holder.imageUrl == null || holder.imageUrl != item.image) {
                    songImage.setImageResource(R.drawable.ic_music_note_24px_padded)
                    songImage.setBackgroundResource(R.drawable.background_light_rounded_16dp)
                }
                holder.imageUrl = item.image
                val imageSize = root.context.getDimension(R.dimen.image_path)
                with(imageManager) {
                    prepareView(root)
                    setUrl(item.image)
                    setSize(imageSize)
                    loadInto(songImage)
                }
                // Albums have no tempo or preview, so both are hidden, and the tick follows
                // selectedIds instead of playlistTracks.
                llBpmDisplay.hide()
                ivTick.setVisible(selectedIds.any { it == item.id })
                ivAdd.setVisible(!selectedIds.any { it == item.id })
                flPreviewContainer.hide()
            }
        } else throw IllegalArgumentException("bind item not implemented for this view holder")
    }

    /** Explicit rows pass the click checks when explicit results are hidden rather than dimmed. */
    val explicitEnabled: Boolean get() = isExplicitHidden

    /** The albums already added (album rows tick by these ids). */
    val addedAlbumIds: ArrayList<Int> get() = selectedIds
}
