/*
 * Holds the fallback item and forces its frame to wrap its content height, then asks for a new
 * layout pass.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.FallbackItemBinding

class WrapContentViewHolder(binding: FallbackItemBinding) : ViewHolder(binding.frame) {
    init {
        val view = binding.frame
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams.height = -2
        view.requestLayout()
    }
}
