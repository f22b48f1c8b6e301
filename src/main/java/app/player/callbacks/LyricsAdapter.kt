/*
 * Shows lyric rows in a RecyclerView and tracks which lyric line matches the playback position.
 * The caller fills rows. getItemViewType picks a plain text layout or, when spanLyrics is set, a
 * chord chart layout for lyric rows, and onBindViewHolder paints the row at highlightedIndex
 * white. updateHighlight takes media positions and keeps a time window [currentLyricStart,
 * nextLyricStart) for the highlighted line. Only when a position leaves that window does it rescan
 * rows, refresh the old and new items and report the new index through onChangeLyric.
 */
package app.player.callbacks

import com.galraro.R
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.ViewGroup
import app.notification2.ViewUtils
import com.galraro.data.track.model.LyricContentType
import com.galraro.data.track.model.LyricRow

class LyricsAdapter(val paddingRows: Int, val onChangeLyric: (Int) -> Unit) : Adapter<ViewHolder>() {

    var spanLyrics: Boolean = false
    val rows = ArrayList<LyricRow>()
    /**
     * Start time of the highlighted line; with nextLyricStart it bounds the window in which
     * updateHighlight does nothing. The initial window [0, 1) makes a call at position 0 return at
     * once.
     */
    var currentLyricStart = 0L
    var nextLyricStart: Long = 1
    /**
     * Row index drawn in white, or -1 for none; only updateHighlight sets it.
     */
    var highlightedIndex = -1

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        return when {
            // Only lyric rows get the chord chart; artist, album, title and empty rows keep the
            // text layout even when spanLyrics is set.
            spanLyrics && row.type == LyricContentType.LYRIC -> ITEM_TYPE_LYRIC_WITH_CHORDS
            else -> ITEM_TYPE_LYRIC
        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ITEM_TYPE_LYRIC -> {
                val view = ViewUtils.inflateView(parent, R.layout.item_text_lyric)
                TextViewHolder(view)
            }
            ITEM_TYPE_LYRIC_WITH_CHORDS -> {
                val view = ViewUtils.inflateView(parent, R.layout.item_lyric_with_chord_chart)
                ChordChartViewHolder(view)
            }
            else ->
                throw IllegalArgumentException("ViewType $viewType not supported!")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws ClassCastException for a holder that is not a LyricViewHolder; both holders made
        // by onCreateViewHolder are matched below.
        holder as LyricViewHolder
        val row = rows[position]
        when (holder) {
            is TextViewHolder -> {
                val binding = holder.binding
                val lyricText = getLyricText(row)
                binding.tvLyric.text = lyricText
                if (position == highlightedIndex) {
                    binding.tvLyric.setTextColor(
                        ContextCompat.getColor(binding.root.context, android.R.color.white)
                    )
                } else {
                    binding.tvLyric.setTextColor(
                        ContextCompat.getColor(binding.root.context, R.color.lyricText)
                    )
                }
            }
            is ChordChartViewHolder -> {
                val binding = holder.binding
                val lyricText = getLyricText(row)
                val chordMap = row.chordMap
                binding
                        .chordChart
                        .also {
                            it.lyrics = lyricText
                            it.chords = chordMap
                            // Holders are reused across rows, so the chart's scroll is reset
                            // before layout is requested for the new text and chords.
                            it.scrollOffset = 0
                            it.requestLayout()
                        }
                if (position == highlightedIndex) {
                    binding.chordChart.setChordTextColor(
                            ContextCompat.getColor(binding.root.context, android.R.color.white)
                    )
                    binding.chordChart.setLyricTextColor(
                            ContextCompat.getColor(binding.root.context, android.R.color.white)
                    )
                } else {
                    binding.chordChart.setChordTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.lyricText)
                    )
                    binding.chordChart.setLyricTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.lyricText)
                    )
                }
            }
        }
    }

    // Rescans only once the position leaves the window of the current lyric line.
    fun updateHighlight(mediaPosition: Long) {
        val currentLyricStart = currentLyricStart
        val nextLyricStart = nextLyricStart
        if (!(mediaPosition >= nextLyricStart || currentLyricStart > mediaPosition))
            return

        var start = 0L
        var end: Long
        var index = -1
        // Moving forward resumes after the highlighted row, since earlier lines cannot match; a
        // backward seek rescans from row 0.
        val startIndex = if (mediaPosition >= nextLyricStart) highlightedIndex + 1 else 0
        // Lets the scan stop at the last lyric row even when the position is past its start; with
        // no lyric rows this is -1, the loop never stops early and nothing changes.
        val lastLyricIndex = rows.indexOfLast { it.type == LyricContentType.LYRIC }
        for (i in startIndex until rows.size) {
            end = start
            val lyricRow = rows[i]
            if (lyricRow.type == LyricContentType.LYRIC) {
                if (mediaPosition >= lyricRow.startTime) {
                    end = lyricRow.startTime
                    start = end
                    index = i
                }
                // Stops at the first lyric still ahead, or at the last lyric row. Example: with lyric
                // rows at 0, 5000 and 9000 and a position of 6000, row 1 is highlighted and the
                // window becomes [5000, 9000).
                if (mediaPosition < lyricRow.startTime || i == lastLyricIndex) {
                    if (index != -1 && index != highlightedIndex) {
                        if (highlightedIndex != -1)
                            notifyItemChanged(highlightedIndex)
                        highlightedIndex = index
                        notifyItemChanged(index)
                        onChangeLyric.invoke(index)
                    } else if (index == -1 && highlightedIndex != -1) {
                        notifyItemChanged(highlightedIndex)
                        highlightedIndex = -1
                    }
                    // After the last lyric both bounds equal its start, so later positions fall
                    // outside the window; each such call rescans from after that row, finds no
                    // lyric row and changes nothing.
                    this.currentLyricStart = end
                    this.nextLyricStart = lyricRow.startTime
                    return
                }
            }
        }
    }

    companion object {
        private const val ITEM_TYPE_LYRIC = 1
        private const val ITEM_TYPE_LYRIC_WITH_CHORDS = 2

        @JvmStatic
        fun getLyricText(lyricRow: LyricRow): String {
            return when (lyricRow.type) {
                LyricContentType.LYRIC -> lyricRow.content
                LyricContentType.EMPTY -> ""
                LyricContentType.ARTIST -> "Artist: " + lyricRow.content
                LyricContentType.ALBUM -> "Album: " + lyricRow.content
                LyricContentType.TITLE -> "Title: " + lyricRow.content
            }
        }
    }
}
