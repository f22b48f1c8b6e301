/*
 * A holder for a category header row: each tap looks up the show at the holder's current adapter
 * position and passes it to the click listener.
 */
package app.live.show

import android.view.View
import com.galraro.data.live.model.LiveShow
import app.binding.CategoryHeaderBinding
import app.listeners.onTap
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class LiveChannelViewHolder(adapter: LiveShowAdapter, itemView: View, onClickListener: (LiveShow) -> Unit) :
    ViewHolder(itemView) {
    val binding = CategoryHeaderBinding.bind(itemView)

    init {
        itemView.onTap {
            // The position is read when the tap happens, not when the row is bound, so it still
            // matches after items move. NO_POSITION skips the call.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClickListener(adapter.shows[position])
        }
    }
}
