/*
 * Always reports exactly one row, inflated from FallbackItemBinding and wrapped in a
 * TagItemViewHolder. Binding does nothing, so the row stays as inflated.
 */
package app.playlist.ui

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FallbackItemBinding
import app.callbacks.TagItemViewHolder

class SingleItemAdapter : Adapter<ViewHolder>() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot false lets RecyclerView add the row itself, while the parent still supplies
        // the layout params.
        val binding = FallbackItemBinding.inflate(inflater, parent, false)
        return TagItemViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit
}
