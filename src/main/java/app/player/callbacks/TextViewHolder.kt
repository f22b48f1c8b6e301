package app.player.callbacks

import android.view.View

import app.binding.ItemLyricBinding

class TextViewHolder(itemView: View) : AddProductSearchAdapter(itemView) {
    /**
     * Bound once when the holder is created.
     */
    val binding: ItemLyricBinding = ItemLyricBinding.bind(itemView)
}
