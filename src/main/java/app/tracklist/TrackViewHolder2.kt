/*
 * Builds the row for one track and installs its tap, long-press and more-button handlers once, at
 * construction. Each handler looks up the track in the adapter's current items at event time, so
 * it sees the list as it is then, not as it was when the row was bound. Every handler applies the
 * same gate before calling its listener: a track that cannot be streamed shows a toast, and an
 * explicit track shows a message when the adapter disallows explicit content.
 */
package app.tracklist

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import com.galraro.R
import app.binding.ItemTrackBinding
import app.notification2.dpToPx
import app.notification2.hide
import app.util.showExplicitContentMessage
import app.notification2.showToast
import com.galraro.data.track.model.Track
import app.listeners.onTap
import viewext.ViewExtensions.onLongClick

class TrackViewHolder2(adapter: TrackAdapter, itemView: View, onClickListener: (track: Track, position: Int) -> Unit, onLockedSelectedListener: ((track: Track) -> Unit)?, onMoreSelectedListener: (track: Track) -> Unit) : ViewHolder(itemView) {
    val binding: ItemTrackBinding = ItemTrackBinding.bind(itemView)

    init {
        binding.root.onTap {
            // A position of -1 means the holder has no adapter position, for example while it is
            // being removed. The size check covers a list that shrank after layout: with 3 items,
            // position 3 returns.
            val position = bindingAdapterPosition
            if (position == -1 || adapter.items.size <= position) return@onTap
            // The cast throws if this row's item is not a Track.
            val track = adapter.items[position] as Track
            // The blocked check runs first, so a track that is both blocked and explicit shows the
            // blocked toast.
            if (!track.allowStream) {
                showToast(R.string.track_blocked_message, itemView.context, 0)
            } else if (!adapter.allowExplicit && track.isExplicit) {
                itemView.context.showExplicitContentMessage()
            } else {
                onClickListener(track, position)
            }
        }
        // The flag is read only here, so changing it later does not rewire holders that already
        // exist.
        if (adapter.config.moreMenuEnabled) {
            // Long press goes to the optional locked listener; the more button goes to the more listener.
            binding.root.onLongClick {
                val position = bindingAdapterPosition
                if (position == -1 || adapter.items.size <= position) return@onLongClick
                val track = adapter.items[position] as Track
                if (!track.allowStream) {
                    showToast(R.string.track_blocked_message, itemView.context, 0)
                } else if (!adapter.allowExplicit && track.isExplicit) {
                    itemView.context.showExplicitContentMessage()
                } else {
                    // With a null locked listener, a long press on a playable track does nothing.
                    onLockedSelectedListener?.invoke(track)
                }
            }
            binding.btnMore.onTap {
                val position = bindingAdapterPosition
                if (position == -1 || adapter.items.size <= position) return@onTap
                val track = adapter.items[position] as Track
                if (!track.allowStream) {
                    showToast(R.string.track_blocked_message, itemView.context, 0)
                } else if (!adapter.allowExplicit && track.isExplicit) {
                    itemView.context.showExplicitContentMessage()
                } else {
                    onMoreSelectedListener(track)
                }
            }
        } else {
            binding.btnMore.apply {
                // The width is set only when layout params already exist.
                layoutParams?.width = itemView.resources.dpToPx(8)
                hide()
            }
        }
    }
}
