/*
 * Adapts a mixed list of search results and tracks into recycler view rows, followed by one footer
 * row. Product rows show name, artists, explicit mark, cover image and optional tempo. They also
 * show whether the item is already among the adapter's tracks, plus preview controls driven by the
 * playing id and loading flag. TrackSearchResult and Track items are bound by the same steps and
 * differ only in how image, tempo and video status are read. The listeners passed in are handed to
 * every row holder.
 */
package app.productpicker

import adex.config.AppConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding4
import app.callbacks.DispatchLambda
import app.loader.ImageManager
import media.MediaItem
import app.notification2.inflate
import app.notification2.visible
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.track.model.PluginMetadataType
import com.galraro.data.track.model.Track

class TrackSearchAdapter(
    private val config: AppConfig,
    private val imageManager: ImageManager,
    val onAddListener: ViewEventDispatcher,
    val onMoreListener: DispatchLambda?,
    val onRemoveListener: ViewEventDispatcher?,
    val onDownloadListener: ViewEventDispatcher?
) :
    ItemListAdapter<Any>(null) {
    /**
     * When false, explicit items are drawn faded, but they are still shown and bound.
     */
    var explicitAllowed: Boolean = true

    // The position after the last product holds the footer (type 0); every other position is a product (type 1).
    override fun getItemViewType(position: Int) = if (position == products.size) 0 else 1

    /**
     * Type 0 inflates the footer layout. Type 1 builds a search row holder with this adapter and
     * the shared listeners. Any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> (parent.inflate(2131558658).let { FooterViewHolder(it) })
        1 -> ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
            SearchItemViewHolder(
                this,
                ProfileItemBinding4.inflate(it, parent),
                onAddListener,
                onMoreListener,
                onRemoveListener,
                onDownloadListener
            )
        })
        else -> throw IllegalArgumentException("invalid type")
    }

    override fun bindItem(holder: BindingViewHolder, item: Any) {
        // The cast throws for an item that is not a MediaItem. A MediaItem that is neither a
        // search result nor a track binds nothing.
        item as MediaItem
        when (holder) {
            is SearchItemViewHolder -> with(holder) {
                // The label selects the adapter's tracks list rather than a same-named member of
                // the holder in scope.
                val tracks = this@TrackSearchAdapter.tracks
                binding.run {
                    when (item) {
                        is TrackSearchResult -> {
                            // An explicit item shown while explicit is disallowed gets 0.5 alpha.
                            // Every other case resets to 1.0, which a reused holder needs.
                            root.alpha = if (item.isExplicit && !explicitAllowed) 0.5f else 1.0f
                            subtitleText.text = item.name
                            titleText.text = item.getArtistString(root.context, config)
                            ivSongExplicit.visible(item.isExplicit)
                            // The placeholder is set only when the URL differs from the one last
                            // bound to this holder, so rebinding the same URL does not flash it. A
                            // null previous URL always counts as changed.
                            val tempChanged = boundImageUrl == null || boundImageUrl != item.image
                            songImage.run {
                                if (tempChanged) {
                                    setImageResource(2131231388)
                                    setBackgroundResource(2131230922)
                                }
                            }
                            boundImageUrl = item.image
                            val size = root.context.getDimensionPixelSize(2131165418)
                            // The image manager is cleared for the row, then given the URL, pixel
                            // size and target view in that order.
                            imageManager.clear(root)
                            imageManager.load(item.image)
                            imageManager.size(size)
                            imageManager.into(songImage)
                            // The tempo row shows only when the config enables it and the result
                            // carries a tempo.
                            llBpmDisplay.visible(config.showTempoBpm && item.tempoBpm != null) {
                                tvBpm.text = item.tempoBpm.toString()
                            }
                            // The tick and the add icon are mutually exclusive. The tick shows
                            // when any adapter track has this id, and the add icon shows
                            // otherwise.
                            ivTick.visible(tracks.any { it.trackId == item.id })
                            ivAdd.visible(!tracks.any { it.trackId == item.id })
                            // Video results get no preview controls. For the playing item, a stop
                            // icon or a loader shows depending on the loading flag, and other
                            // items show the preview icon.
                            flPreviewContainer.visible(item !is VideoSearchResult) {
                                ivPreview.visible(playingId != item.id)
                                ivStopPreview.visible(playingId == item.id && !loading)
                                avPreviewLoader.visible(playingId == item.id && loading)
                            }
                        }
                        is Track -> {
                            root.alpha = if (item.isExplicit && !explicitAllowed) 0.5f else 1.0f
                            subtitleText.text = item.getDisplayName(root.context)
                            titleText.text = item.getArtistString(root.context, config)
                            ivSongExplicit.visible(item.isExplicit)
                            val tempChanged = boundImageUrl == null || boundImageUrl != item.image
                            songImage.run {
                                if (tempChanged) {
                                    setImageResource(2131231388)
                                    setBackgroundResource(2131230922)
                                }
                            }
                            boundImageUrl = item.image
                            // A track without an image starts no load. Because a null image always
                            // differs from or follows a null previous URL, the placeholder stays.
                            item.image?.let {
                                val size = root.context.getDimensionPixelSize(2131165418)
                                imageManager.clear(root)
                                imageManager.load(it)
                                imageManager.size(size)
                                imageManager.into(songImage)
                            }
                            // Tempo comes from the first TEMPO-type plugin metadata entry, parsed
                            // as a float and truncated. For example, "120.7" gives 120, and an
                            // unparsable value gives null, which hides the row.
                            val tempo = item.pluginMetadata.firstOrNull { it.type == PluginMetadataType.TEMPO.value }?.value?.toFloatOrNull()?.toInt()
                            llBpmDisplay.visible(config.showTempoBpm && tempo != null) {
                                tvBpm.text = tempo.toString()
                            }
                            ivTick.visible(tracks.any { it.trackId == item.id })
                            ivAdd.visible(!tracks.any { it.trackId == item.id })
                            // Tracks use their own video flag in place of the result-type check.
                            flPreviewContainer.visible(!item.isVideo) {
                                ivPreview.visible(playingId != item.id)
                                ivStopPreview.visible(playingId == item.id && !loading)
                                avPreviewLoader.visible(playingId == item.id && loading)
                            }
                        }

                    }
                }
            }
            else -> throw IllegalStateException("bind item not implemented for this view holder")
        }
    }
}
