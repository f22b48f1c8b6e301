/*
 * Binds one switch row. It finds the switch and the title in the item view, whose root must be a
 * LinearLayout, and builds a ContainerBinding. Each check change then goes to
 * SwitchCheckedListener together with the adapter, this holder and the given callback.
 */
package app.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import androidx.viewbinding.ViewBindings
import common.CheckedChangeCallback

class SwitchViewHolder(
    adapter: SwitchAdapter,
    itemView: View,
    onCheckedChangeListener: CheckedChangeCallback,
) : RecyclerView.ViewHolder(itemView) {

    val binding: ContainerBinding

    init {
        // Reports the first required view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // The switch is found as a SwitchCompat and kept as its CompoundButton supertype; if it is
        // absent, missing() throws with the resource name.
        val switchCompat: CompoundButton =
            ViewBindings.findChildViewById(itemView, 2131363844) as SwitchCompat? ?: missing(2131363844)
        val tvTitle = ViewBindings.findChildViewById(itemView, 2131364118) as TextView? ?: missing(2131364118)

        binding = ContainerBinding(itemView as LinearLayout, switchCompat, tvTitle, 6)

        // Handle on item check listener
        switchCompat.setOnCheckedChangeListener(SwitchCheckedListener(adapter, this, onCheckedChangeListener))
    }
}
