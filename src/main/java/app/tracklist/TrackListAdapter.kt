/*
 * Binds a list of tracks to the rows of a swipeable RecyclerView, adds an optional footer row
 * after them, and sends row actions to the callbacks it was given. The tracks list is replaced as
 * a whole by setTracks. The view holders read it by position, and TrackViewHolder sends taps and
 * drags back through this adapter's touchHelper and listeners. How each row looks depends on
 * shared state: explicitEnabled dims explicit rows, selection marks the now-playing row, and
 * showFooter together with onFooterBound decides whether a footer row is added. Changing
 * explicitEnabled or selection redraws only the rows affected.
 */
package app.tracklist

import com.galraro.R
import adex.config.AppConfig
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.notification2.dpToPx
import app.notification2.formatDuration
import app.notification2.inflate
import app.notification2.showIf
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import app.productpicker.FooterViewHolder
import com.galraro.data.track.model.PluginMetadataType
import com.galraro.data.track.model.Track

class TrackListAdapter(
   val config: AppConfig,
    val showLyrics: Boolean ,
    private val showChordChart: Boolean,
    private val onClickListener: (Track) -> Any?,
     val onSwipeListener: ((Track, Int) -> Any?)? = null,
    private val onMoreSelectedListener: (Track, Int) -> Any?,
    val onDragAndDropListener: (Int, Int) -> Any?,
    val onRemoveListener: (Track) -> Any?,
   val onFooterBound: (() -> Any?)? = null
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>(){
    var showFooter = false
    /**
     * A footer row can exist only when onFooterBound was supplied.
     */
    private val hasMoreButton: Boolean = (onFooterBound != null)

    /** The form the queue sheet calls with every argument given and the defaults [mask] after them. */
    constructor(
        config: AppConfig,
        showLyrics: Boolean,
        showChordChart: Boolean,
        onClickListener: (Track) -> Any?,
        onSwipeListener: ((Track, Int) -> Any?)?,
        onMoreSelectedListener: (Track, Int) -> Any?,
        onDragAndDropListener: (Int, Int) -> Any?,
        onRemoveListener: (Track) -> Any?,
        onFooterBound: (() -> Any?)?,
        mask: Int
    ) : this(config, showLyrics, showChordChart, onClickListener, onSwipeListener, onMoreSelectedListener,
        onDragAndDropListener, onRemoveListener, onFooterBound)


    var explicitEnabled: Boolean = true
        set(value) {
            // Redraws only when the value actually changes, and then only the explicit rows,
            // because their alpha in onBindViewHolder is the only thing here that depends on it.
            val changed = field != value
            field = value
            if (changed) {
                tracks.forEachIndexed { i, t ->
                    if (t.isExplicit) {
                        notifyItemChanged(i)
                    }
                }
            }
        }

    /**
     * There is one helper per adapter. View holders call startDrag on it, and its callback reports
     * moves to this adapter's onDragAndDropListener.
     */
    val touchHelper = ItemTouchHelper(   TrackDragCallback(this) )

    /**
     * Holds a track id and a row position. A position of -1 matches every row with that id, and
     * (-1, -1) is the starting value.
     */
    var selection: Pair<Int, Int> = Pair(-1, -1)
    val tracks =  arrayListOf<Track>()

    fun setTracks(value: List<Track>) {
        tracks.clear()
        tracks.addAll(value)
        // Every row is redrawn, because the new list may differ anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
      // For example, 5 tracks with showFooter set and onFooterBound given make 6 rows, and the
      // last one is the footer.
      return  if(showFooter && hasMoreButton) tracks.size + 1 else tracks.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position tracks.size is the row after the last track. It is type 2, the footer, when
        // onFooterBound exists, and type 0, a button row, otherwise. Every other position is type
        // 1, a track row.
        return if (position == tracks.size) if (hasMoreButton) 2 else 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder){
            is TrackViewHolder -> {
                val t = tracks[position]
                with(holder.binding) {
                    // Rows that can't be played are drawn at half opacity. That covers tracks that
                    // aren't streamable and explicit tracks while explicit content is off.
                    val alpha = if (t.allowStream && ( !t.isExplicit || explicitEnabled)) 1f else 0.5f
                    surfaceViewHolder.alpha = alpha

                    val trackName = t.getDisplayName(root.context)
                    textViewName.text = trackName

                    val duration = t.duration.formatDuration( root.context, zeroDefault = false)
                    textViewDuration.text = duration

                    val artistName = t.getArtistString(root.context, config)
                    textViewArtist.text = artistName

                    imageViewExplicit.showIf( t.isExplicit)

                    imageViewOffline.showIf(t.isDownloaded) {
                        imageViewOffline.contentDescription = t.getDisplayName(root.context)
                    }

                    //selected
                    val mode = selection
                    // With selection (42, -1), every row of track 42 shows the now-playing icon.
                    // With (42, 3), only row 3 does, so a track listed twice lights up once.
                    val isSelected = mode.first == t.id && ( mode.second == position || mode.second == -1)
                   ivNowPlaying.showIf( isSelected)
                   // On the selected row, the now-playing icon takes the place of the drag-handle
                   // icon.
                   ivDragAndDrop.showIf( !isSelected)

                    // Reads the first TEMPO metadata entry as a float and truncates it, so "120.7"
                    // gives 120. A missing or unparseable value leaves bpm null, and the display
                    // is hidden.
                    val bpm = t.pluginMetadata.find { it.type == PluginMetadataType.TEMPO.value}?.value?.toFloatOrNull()?.toInt()
                    llBpmDisplay.showIf( config.bpmDisplayEnabled &&  bpm != null) {
                        tvBpm.text = bpm.toString()
                    }
                    // hideLyrics is true when the lyrics icon is shown, which happens when the
                    // track has lyrics and lyrics are enabled, or has a chord chart and chord
                    // charts are enabled. In the same way, hideVideo is true when the video icon
                    // is shown.
                    val hideLyrics = ( t.hasLyrics && this@TrackListAdapter.showLyrics ) || (t.hasChordChart && showChordChart)
                    val hideVideo  = (t.video != null || t.isVideo==true)
                    imageViewLyrics.showIf( hideLyrics)
                    imageViewVideo.showIf(hideVideo)
                    ivNftBadge.showIf(t.isBlockchain)

                    //each visible badge takes 16dp at the end of the row
                    val lyricsMargin = if (hideLyrics) root.resources.dpToPx(16) else 0
                    val videoMargin = if (hideVideo) root.resources.dpToPx(16) else 0
                    val nftMargin = if (t.isBlockchain) root.resources.dpToPx(16) else 0

                    //track name
                    textViewName.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Each view's end margin leaves room for the badges after it. With video
                        // and lyrics shown and no NFT badge, the name gets 32dp, the video icon
                        // 16dp and the lyrics icon 0.
                        marginEnd = videoMargin + lyricsMargin + nftMargin
                    }
                    imageViewVideo.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = lyricsMargin + nftMargin
                    }
                    imageViewLyrics.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = nftMargin
                    }
                }

                    // Registers this row with the swipe adapter's item manager, so that its swipe
                    // state follows the position being bound.
                    mItemManger.bindView(holder.itemView, position)

                }

            is FooterViewHolder -> onFooterBound?.invoke()
            is ButtonViewHolder -> {

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> 2131558615
            2 -> R.layout.adapter_button_footer
            else -> R.layout.count_item
        }
        val view = parent.inflate( layout)

        return when(viewType) {
            2 -> FooterViewHolder( view).apply {
                    // The footer's height is forced to wrap its content, whatever height the
                    // inflated layout set.
                    view.layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
            // Type 0 rows get a ButtonViewHolder, which the drag callback never lets move or be
            // displaced.
            0 ->  ButtonViewHolder( view)
            else ->  TrackViewHolder (
                adapter = this,
                itemView = view,
                onClickListener = onClickListener,
                onSwipeListener = onSwipeListener,
                onMoreSelectedListener = onMoreSelectedListener
            )
        }

    }

    // id of the SwipeLayout in the track row
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return 2131363850
    }


    // region selection
    fun syncSelection() {
        // Finds the selected track's row again after the list has changed. The first row with that
        // id replaces the stored position, or -1 is used if the track is gone. Rows are redrawn
        // only when that index has changed.
        val (trackId, _) = this.selection
        val newIndex  = indexOfTrackId(trackId)
        if (selection.second != newIndex) {
            updateSelection(selection.first to newIndex)
        }
    }

    /**
     * A linear scan that returns the index of the first row with this id, or -1 if there is none.
     */
    fun indexOfTrackId(trackId: Int): Int {
        tracks.forEachIndexed { i, track ->
            if (track.id == trackId) return i
        }
        return  -1
    }


    internal fun updateSelection(value : Pair<Int, Int>)
    {
            // The old and new rows are both worked out before selection is overwritten. A stored
            // position below 0 falls back to the first row with that track id.
            val (oldTrackId, oldItemIndex) = this.selection
            val (newTrackId, newItemIndex) = value
            val oldIndex = when {
                oldItemIndex >= 0 -> oldItemIndex
                else -> this.tracks.indexOfFirst { it.id == oldTrackId }
            }
            val newIndex = when {
                newItemIndex >= 0 -> newItemIndex
                else -> this.tracks.indexOfFirst { it.id == newTrackId }
            }
            this.selection = value
            // Only these two rows are redrawn, and a negative index means there is no row to
            // refresh.
            if (oldIndex >= 0) notifyItemChanged(oldIndex)
            if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    /** Marks every row as downloaded or not (the whole playlist's download state) and redraws. */
    fun setDownloaded(downloaded: Boolean) {
        // Changes the Track objects held in tracks, which are the same objects that were passed to
        // setTracks. Then every row is redrawn so the offline icons match.
        tracks.forEach { it.isDownloaded = downloaded }
        notifyDataSetChanged()
    }
}
