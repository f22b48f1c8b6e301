package app.alarm2

import adex.config.AppConfig
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSortHeaderBinding
import app.notification2.inflate
import com.galraro.R
import com.galraro.data.track.model.Track

/**
 * The alarm editor's ringtone list: an optional "shuffle" row first, then the user's tracks. The
 * ringtone in use is the picked row, or before any pick the track whose "song - artist" name is
 * filterText.
 */
class EditAlarmAdapter(
    val config: AppConfig,
    val onTrackSelected: (Track) -> Unit,
    val onShuffleSelected: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isShuffleVisible = false
    var tracks: List<Track> = emptyList()
    var filterText = ""
    /** The picked row's position among the tracks; null until a row is picked. */
    var selectionPosition: Int? = null

    private val offset get() = if (isShuffleVisible) 1 else 0

    fun updateData() = notifyDataSetChanged()

    override fun getItemCount() = tracks.size + offset

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_sort_header)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = ItemSortHeaderBinding.bind(holder.itemView)
        val context = holder.itemView.context
        if (position < offset) {
            binding.trackName.setText(R.string.alarm_shuffle)
            binding.artistName.text = ""
            binding.root.isSelected = false
            binding.root.setOnClickListener { onShuffleSelected() }
            return
        }
        val index = position - offset
        val track = tracks[index]
        val artist = track.getArtistString(context, config)
        binding.trackName.text = track.name
        binding.artistName.text = artist
        binding.root.isSelected = selectionPosition?.let { it == index } ?: (filterText == track.name + " - " + artist)
        binding.root.setOnClickListener {
            selectionPosition = holder.bindingAdapterPosition - offset
            onTrackSelected(track)
            notifyDataSetChanged()
        }
    }
}
