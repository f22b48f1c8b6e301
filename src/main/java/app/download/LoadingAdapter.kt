package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callbacks.HPArtistCallback
import app.callbacks.TagItemViewHolder
import app.binding.FallbackItemBinding
import Z0.O_2
import Z0.p0

/**
 * c() always returns 1 and m() is empty, so the row is configured only once, at creation.
 */
internal class LoadingAdapter(private val onInflated: HPArtistCallback?) : O_2<p0>() {

    override fun c(): Int = 1

    override fun n(parent: ViewGroup, viewType: Int): p0 {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = FallbackItemBinding.inflate(layoutInflater, parent)

        return TagItemViewHolder(binding.root as FrameLayout).apply {
            // Height is set to WRAP_CONTENT before onInflated runs, so the callback can still
            // change it. requestLayout then applies whatever size results.
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            onInflated?.invoke(binding)
            binding.root.requestLayout()
        }
    }

    override fun m(holder: p0, position: Int) {}
}
