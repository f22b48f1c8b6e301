/*
 * Wraps one follow-list row's binding and attaches its tap and long-press handlers when the holder
 * is created.
 */
package app.feed.view

import app.productpicker.ViewActionContinuation
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandlerContinuation
import app.binding.ButtonCardBinding
import click.setOnClick
import extensions.setOnLongClick

class ProfileViewHolder(adapter: FollowUserAdapter, itemView: View, onItemClickListener: FollowUserAction)
    : RecyclerView.ViewHolder(itemView) {

    val binding: ButtonCardBinding = ButtonCardBinding.bind(itemView)

    init {
        // The handlers get the holder itself rather than a profile, because they are set once per
        // holder and not on each bind.
        binding.root.setOnClick(ClickHandlerContinuation(onItemClickListener, adapter, this, 21))
        binding.root.setOnLongClick(ViewActionContinuation(adapter, this, null, 3))
    }
}
