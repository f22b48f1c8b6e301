/*
 * Lyric view holder that binds its item view as a ToolbarHeaderBinding.
 */
package app.player.callbacks

import android.view.View

import app.binding.ToolbarHeaderBinding

class ChordChartViewHolder(itemView: View) : LyricViewHolder(itemView) {
    val binding: ToolbarHeaderBinding = ToolbarHeaderBinding.bind(itemView)
}
