/*
 * Binds a track row's item view and wires clicks on its root to the shared listener, through a
 * ViewActionLambda built with a null argument and 23.
 */
package app.player.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ViewActionLambda
import app.binding.ItemSortHeaderBinding
import app.search.results.MultiActionLambda
import app.extensions.onClick

class TrackTitleViewHolder(
    itemView: View,
    listener: MultiActionLambda
) : RecyclerView.ViewHolder(itemView) {
    val binding: ItemSortHeaderBinding = ItemSortHeaderBinding.bind(itemView)

    init {
        binding.root.onClick(ViewActionLambda(listener, null, 23))
    }
}
