/*
 * Binds one alarm row and wires its listeners once, at creation: the root view gets click and
 * long-click invokers and the switch gets a collector, each holding the adapter and this holder.
 */
package app.alarm2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArtistItemBinding
import app.callbacks.DispatchLambda
import app.listeners.onCheckedChange
import app.extensions.onClick
import extensions.setOnLongClick as onLongClick
import app.live.show.SuspendLambdaInvoker

class AlarmViewHolder(
    adapter: AlarmAdapter,
    itemView: View,
    onClickListener: AlarmClickAction,
    onLongClickListener: AlarmClickAction?,
    onCheckedChangeListener: DispatchLambda
) : RecyclerView.ViewHolder(itemView) {
    val binding = ArtistItemBinding.bind(itemView)

    init {
        binding.run {
            root.onClick(SuspendLambdaInvoker(onClickListener, adapter, this@AlarmViewHolder, null, 10))
            alarmSwitch.onCheckedChange(AlarmSwitchCollector(onCheckedChangeListener, adapter, this@AlarmViewHolder, null))
            // The long-click action is nullable and is passed on as it is.
            root.onLongClick(SuspendLambdaInvoker(onLongClickListener, adapter, this@AlarmViewHolder, null, 11))
        }
    }
}
