/*
 * Holds one swipeable message row and wires its taps. A tap on the row calls the item-click
 * callback, and a tap on the delete icon calls the remove callback. Each callback gets the message
 * at the holder's current adapter position in the adapter's messages list.
 */
package app.actions

import app.actions.SwipeLayoutListener as MessageSwipeListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwipeItemBinding
import app.notification2.onClick

internal class MessageViewHolder(
    adapter: MessageAdapter,
    itemView: View,
    onClickListener: (com.galraro.data.reward.model.RewardMessage) -> Unit,
    onRemoveListener: (com.galraro.data.reward.model.RewardMessage) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    val binding: SwipeItemBinding = SwipeItemBinding.bind(itemView)


    init {
        binding.swipeLayout.setClickToClose(true)
        binding.flMessageRow.onClick {
            // The position is read when the tap happens, not when the row was bound, so it stays
            // correct after items move. NO_POSITION appears while the row is being removed or
            // awaits layout, and such taps are ignored.
            val adapterPosition = adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickListener(adapter.messages[adapterPosition])
        }
        binding.ivDelete.onClick {
            val adapterPosition = adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION)
                onRemoveListener(adapter.messages[adapterPosition])
        }
        binding.swipeLayout.addSwipeListener(MessageSwipeListener(adapter, 0))
    }

}
