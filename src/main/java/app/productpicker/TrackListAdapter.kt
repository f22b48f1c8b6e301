/*
 * Shows tracks followed by one footer row. getItemViewType marks the position after the last
 * product as the footer. onCreateViewHolder builds a FooterViewHolder for that row and a
 * ProductAddViewHolder for tracks, and bindItem fills the track rows. A row is dimmed when its
 * track id is pending, or when it is explicit while isEnabled and isLoading are both false. Tick
 * or add icons depend on whether tracks already holds the id, and preview icons follow playingId
 * and loading.
 */
package app.productpicker

import adex.config.AppConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.ProfileItemBinding4
import app.callbacks.DispatchLambda
import app.collections.ViewBindingLambda
import app.loader.ImageManager
import app.notification2.inflate as inflateLayout
import app.notification2.showIf
import app.resources.ResourceUtils
import com.galraro.data.track.model.PluginMetadataType
import com.galraro.data.track.model.Track

class TrackListAdapter(
    private val config: AppConfig,
    private val imageManager: ImageManager,
    private val onAddListener: TrackActionCallback,
    private val onPreviewListener: DispatchLambda,
    private val onRemoveListener: TrackActionCallback,
    private val onOpenListener: TrackActionCallback,
    bindingLambda: ViewBindingLambda
) : ItemListAdapter<Any>(bindingLambda) {

    var isLoading = false
    var isEnabled = true

    // The position right after the last item is the footer (type 0).
    override fun getItemViewType(position: Int): Int {
        // Example: with 3 products, positions 0 to 2 return 1 and position 3 returns 0.
        if (position == products.size) {
            return 0
        } else {
            return 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than 0 or 1 throws IllegalArgumentException.
        if (viewType != 0) {
            if (viewType != 1) {
                throw IllegalArgumentException("invalid type")
            }
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = ProfileItemBinding4.inflate(inflater, parent)
            return ProductAddViewHolder(this, binding, onAddListener, onPreviewListener, onRemoveListener, onOpenListener)
        }
        return FooterViewHolder(parent.inflateLayout(2131558658))
    }

    override fun bindItem(holder: BindingViewHolder, item: Any) {
        val track = item as Track
        if (holder !is ProductAddViewHolder) {
            throw IllegalStateException("bind item not implemented for this view holder")
        }
        // Example: an explicit track with isEnabled true, or with isLoading true, stays at full
        // opacity unless its id is pending.
        val explicit = track.isExplicit && !isEnabled && !isLoading
        holder.binding.root.alpha =
            when {
                pending.any { it == track.id } -> 0.5f
                explicit -> 0.5f
                else -> 1.0f
            }
        holder.binding.apply {
            titleText.text = track.getDisplayName(root.context)
            subtitleText.text = track.getArtistString(root.context, config)
            ivSongExplicit.showIf(track.isExplicit)
            val currentImage = holder.songImage
            // The placeholder is reset only when the image differs from the one recorded on the
            // holder, so rebinding the same image does not flash the placeholder.
            if (currentImage == null || currentImage != track.image) {
                songImage.setImageResource(2131231388)
                songImage.setBackgroundResource(2131230922)
            }
            track.image?.let {
                holder.songImage = it
                val loader = ResourceUtils.getDimensionPx(2131165418, root.context)
                imageManager.from(root).load(it).resize(loader)
                imageManager.into(songImage)
            }
            // Takes the first TEMPO metadata value, parses it as a float and truncates it, so
            // "128.7" gives 128. A missing or unparsable value gives null, which hides the BPM
            // display.
            track.pluginMetadata.firstOrNull { it.type == PluginMetadataType.TEMPO.value }?.let {
                it.value?.toFloatOrNull()?.toInt()
            }.let { tempo ->
                llBpmDisplay.showIf(config.isBpmEnabled && tempo != null) { tvBpm.text = tempo.toString() }
            }
            // Both icons test the same condition, so exactly one of tick and add is visible.
            ivTick.showIf(tracks.any { it.trackId == track.id })
            ivAdd.showIf(!tracks.any { it.trackId == track.id })
            // Video tracks get no preview. The row's preview icons follow the track being previewed,
            // as the search rows show them; the icons' own clicks start and stop the preview.
            flPreviewContainer.showIf(!track.isVideo) {
                ivPreview.showIf(playingId != track.id)
                ivStopPreview.showIf(playingId == track.id && !loading)
                avPreviewLoader.showIf(playingId == track.id && loading)
            }
        }
    }
}
