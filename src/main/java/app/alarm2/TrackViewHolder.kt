/*
 * Holds one track row and, at creation, sets its root click to an invoker holding the given
 * listener, the adapter and this holder.
 */
package app.alarm2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSortHeaderBinding
import app.callbacks.DispatchLambda
import app.extensions.onClick
import app.live.show.SuspendLambdaInvoker

class TrackViewHolder(
    adapter: TrackAdapter,
    itemView: View,
    onClickListener: DispatchLambda
) : RecyclerView.ViewHolder(itemView) {
    val binding = ItemSortHeaderBinding.bind(itemView)

    init {
        binding.run {
            root.onClick(SuspendLambdaInvoker(onClickListener,adapter,this@TrackViewHolder,null,12))
        }
    }
}
