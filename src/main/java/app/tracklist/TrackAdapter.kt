package app.tracklist

import adex.config.AppConfig
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTrackBinding
import app.notification2.ViewUtils
import app.notification2.inflate
import com.galraro.R
import com.galraro.data.track.model.Track

/**
 * The track list of the album, playlist and artist pages: one row a track, the playing track
 * highlighted, each row's download progress and cache state, and an optional footer row that loads
 * the next page ([actionHandler]) while the list holds a multiple of [itemCount] tracks.
 *
 * A tap plays the track at its position ([playHandler]); the more button and a long press open the
 * track's sheet ([downloadHandler], [addHandler]). TrackViewHolder2 refuses tracks that can't be
 * streamed, and explicit ones while [allowExplicit] is off.
 */
class TrackAdapter(
    val context: Context,
    val config: AppConfig,
    val allowLyrics: Boolean,
    val allowChordChart: Boolean,
    val playHandler: (Track, Int) -> Any?,
    val addHandler: ((Track) -> Any?)?,
    val downloadHandler: (Track) -> Any?,
    val actionHandler: (() -> Any?)? = null,
    itemCount: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The album page's form: a tap plays the track, the download and more buttons act on it. */
    constructor(
        context: Context,
        config: AppConfig,
        lyricsEnabled: Boolean,
        chordsEnabled: Boolean,
        onTrackClicked: (Track) -> Unit,
        onTrackDownloadClicked: (Track) -> Unit,
        onTrackMoreClicked: (Track) -> Unit
    ) : this(context, config, lyricsEnabled, chordsEnabled, { track, _ -> onTrackClicked(track) }, onTrackMoreClicked, onTrackMoreClicked) {
        onDownloadClicked = onTrackDownloadClicked
    }

    /** Tracks of one page; the footer shows while the list is a whole number of pages. */
    val pageSize = itemCount

    var tracks: List<Track> = emptyList()
        @JvmName("replaceTracks") set(value) {
            field = value
            notifyDataSetChanged()
        }

    val items: List<Any> get() = tracks

    var allowExplicit = true
    private var showCached = false
    var addFooter = false
    var highlightEnabled = true
    var onDownloadClicked: ((Track) -> Unit)? = null

    /** The id of the playing track, highlighted; null when none of these is playing. */
    var currentTrackId: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** [currentTrackId] as the artist page sets it: -1 for none. */
    var currentIndex: Int
        get() = currentTrackId ?: -1
        set(value) {
            currentTrackId = value.takeIf { it != -1 }
        }

    /** Download progress (0 to 100) of the rows being downloaded, by position. */
    private val progress = HashMap<Int, Int>()

    fun setTracks(list: List<Track>) {
        tracks = ArrayList(list)
    }

    fun setData(list: List<Track>) = setTracks(list)

    fun submitTracks(list: List<Track>) = setTracks(list)

    fun updateTracks(list: List<Track>) = setTracks(list)

    fun setCacheEnabled(enabled: Boolean) {
        showCached = enabled
        notifyDataSetChanged()
    }

    /** Playback of explicit tracks is allowed or not; the rows are dimmed to match. */
    fun setHideExplicit(allowed: Boolean) {
        allowExplicit = allowed
        notifyDataSetChanged()
    }

    fun setPlayingTrack(trackId: Int) {
        currentIndex = trackId
    }

    /** Highlights the row at [position] (-1 for none). */
    fun setSelected(position: Int) {
        currentTrackId = tracks.getOrNull(position)?.id
    }

    fun indexOfTrackId(trackId: Int) = tracks.indexOfFirst { it.id == trackId }

    fun indexOfTrack(trackId: Int) = indexOfTrackId(trackId)

    fun indexOfProduct(trackId: Int) = indexOfTrackId(trackId)

    fun updateProgress(position: Int, current: Long, total: Long) {
        progress[position] = if (total > 0) (current * 100 / total).toInt() else 0
        notifyItemChanged(position)
    }

    fun updateTrackDownloadProgress(position: Int, current: Int, total: Int) =
        updateProgress(position, current.toLong(), total.toLong())

    private fun hasFooter() =
        addFooter && actionHandler != null && pageSize > 0 && tracks.isNotEmpty() && tracks.size % pageSize == 0

    override fun getItemCount() = tracks.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int) = if (position < tracks.size) TYPE_TRACK else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            return object : RecyclerView.ViewHolder(parent.inflate(R.layout.layout_footer_loading)) {}
        }
        val holder = TrackViewHolder2(this, parent.inflate(R.layout.item_track),
            { track, position -> playHandler(track, position) }, { track -> addHandler?.invoke(track) }, { track -> downloadHandler(track) })
        holder.binding.ivDownload.setOnClickListener {
            tracks.getOrNull(holder.bindingAdapterPosition)?.let { track ->
                onDownloadClicked?.invoke(track) ?: downloadHandler(track)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TrackViewHolder2) {
            actionHandler?.invoke()
            return
        }
        val track = tracks[position]
        val binding: ItemTrackBinding = holder.binding
        val playable = track.allowStream && (allowExplicit || !track.isExplicit)
        binding.root.alpha = if (playable) 1f else 0.5f
        binding.root.isSelected = highlightEnabled && track.id == currentTrackId
        binding.tvTrackNumber.text = track.trackNumber.toString()
        binding.tvTrackName.text = track.getDisplayName(context)
        binding.tvArtistName.text = track.getArtistString(context, config)
        binding.tvDuration.text = ViewUtils.formatDuration(track.duration * 1000, context)
        binding.ivExplicit.visibility = if (track.isExplicit) View.VISIBLE else View.GONE
        binding.ivCached.visibility = if (showCached && track.isCached) View.VISIBLE else View.GONE
        // A kept track's download control reads its state, as the album header's does.
        binding.ivDownload.setImageResource(if (track.isDownloaded) R.drawable.ic_audio_tick else R.drawable.control_placeholder)
        binding.ivDownload.contentDescription = context.getString(if (track.isDownloaded) R.string.option_downloaded else R.string.option_download)
        val percent = progress[position]
        binding.pbDownload.visibility = if (percent != null && percent < 100) View.VISIBLE else View.GONE
        percent?.let { binding.pbDownload.progress = it }
    }

    companion object {
        const val TYPE_TRACK = 1
        const val TYPE_FOOTER = 2
    }
}
