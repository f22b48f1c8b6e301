/*
 * Supplies a list with exactly one placeholder row and no per-position data. Each created row is
 * forced to wrap its content, handed to the optional onInflated callback as its binding, and then
 * re-laid out, so the callback can adjust the row before it is measured.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callbacks.HPArtistCallback
import app.callbacks.TagItemViewHolder
import app.binding.FallbackItemBinding
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class LoadingAdapter(private val onInflated: ((Any?) -> Unit)?) : Adapter<ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = FallbackItemBinding.inflate(layoutInflater, parent)

        // The apply block runs once per created holder: height is set first, then the callback may
        // change the binding, and requestLayout makes any such change take effect.
        return TagItemViewHolder(binding.root as FrameLayout).apply {
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            onInflated?.invoke(binding)
            binding.root.requestLayout()
        }
    }

    /**
     * The single row is static, so binding has nothing to update.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
}
