/*
 * A row holder whose create container runs the given function on each tap; the listener is set
 * once, when the holder is built.
 */
package app.productlist.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.notification2.onClick

class CreateItemViewHolder constructor(val binding: ContainerBinding, function:()->Unit):RecyclerView.ViewHolder(binding.root) {

    init {
        binding.flCreate.onClick { function() }
    }
}
