/*
 * Binds a playlist grid row and forwards taps to the click listener, passing the playlist found at
 * the row's current adapter position.
 */
package app.productpicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.StatsCardBinding
import app.notification2.bindClick
import com.galraro.data.playlist.model.Playlist

internal class PlaylistViewHolder(
    adapter: PlaylistAdapter,
    itemView: View,
    onItemClickListener: (Playlist) -> Unit
) :
    RecyclerView.ViewHolder(itemView) {

    val binding: StatsCardBinding

    init {
        this.binding = StatsCardBinding.bind(itemView)
        this.binding.root.bindClick {
            // The position is read at tap time. NO_POSITION, which happens while the row is being
            // removed or laid out again, drops the tap rather than indexing the list.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener(adapter.playlists[position])
            }
        }
    }
}
