package app.playlist.ui

import Z0.O_2
import Z0.p0
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FallbackItemBinding
import app.callbacks.TagItemViewHolder

/**
 * c always returns 1.
 */
class SingleItemAdapter : O_2<p0>() {
    override fun c(): Int = 1

    override fun n(parent: ViewGroup, viewType: Int): p0 {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // false leaves attaching to the caller; parent only supplies layout params.
        val binding = FallbackItemBinding.inflate(inflater, parent, false)
        return TagItemViewHolder(binding.root)
    }

    /**
     * m binds nothing.
     */
    override fun m(holder: p0, position: Int) = Unit
}
