package app.player.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of LyricsAdapter: a plain lyric line (TextViewHolder) or a lyric with its chords
 * (ChordChartViewHolder).
 */
abstract class LyricViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
