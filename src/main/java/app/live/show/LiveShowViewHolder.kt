/*
 * A holder for a live show row, bound through the show item layout. A tap resolves the show at the
 * holder's adapter position at tap time and hands it to the listener.
 */
package app.live.show

import android.view.View
import com.galraro.data.live.model.LiveShow
import app.binding.LiveShowItemBinding as FiveImageBinding
import app.listeners.onTap
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class LiveShowViewHolder(adapter: LiveShowAdapter, itemView: View, onClickListener: (LiveShow) -> Unit) :
    ViewHolder(itemView) {
    val binding = FiveImageBinding.bind(itemView)

    init {
        itemView.onTap {
            val position = bindingAdapterPosition
            // The holder has no position while it is being removed or before layout, and in that
            // case the tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                onClickListener(adapter.shows[position])
            }
        }
    }
}
