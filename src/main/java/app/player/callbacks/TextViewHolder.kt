/*
 * Lyric row holder that binds its item view as an ItemLyricBinding.
 */
package app.player.callbacks

import android.view.View

import app.binding.ItemLyricBinding

class TextViewHolder(itemView: View) : LyricViewHolder(itemView) {
    val binding: ItemLyricBinding = ItemLyricBinding.bind(itemView)
}
