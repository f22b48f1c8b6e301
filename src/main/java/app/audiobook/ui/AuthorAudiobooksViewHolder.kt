/*
 * Sets up a list row that holds a horizontally scrolling shelf of audiobooks, plus a retry button
 * and a see-all area. The shelf adapter gets a mode 0 ProductShelfCallback that holds this holder,
 * so shelf item events reach the selection and long-click lambdas given here. Retry and see-all
 * clicks go straight to their own lambdas.
 */
package app.audiobook.ui

import com.galraro.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudiobookBinding
import app.callbacks.setupShelf as setupRecyclerView
import extensions.setupEdgeScrolling as applyFadeEdges
import app.extensions.setVisibleTo
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import app.notification2.onClick
import com.galraro.data.audiobook.model.Audiobook

class AuthorAudiobooksViewHolder(adapter: AudiobooksByAuthorAdapter,
    val binding: AudiobookBinding,
    val onAudiobookSelectedListener: (Audiobook) -> Any?,
    val onAudiobookLongClickListener: (Audiobook) -> Any?,
    val onRetryListener: () -> Any?,
    val onSeeAllListener: () -> Any?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.apply {
            binding.audiobooksByAuthorContainer.applyFadeEdges(context)
            binding.rvAudiobooksByAuthor.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // When the mode 0 callback is invoked with the shelf's ProductListAdapter, it sets
                // that adapter's label formatter to call onAudiobookSelectedListener and its
                // secondary click to call onAudiobookLongClickListener.
                setupRecyclerView(ProductListShelfAdapter(adapter.imageManager, adapter.config, ProductShelfCallback(this@AuthorAudiobooksViewHolder, 0)))
                // The shelf scrolls only sideways, and with nested scrolling off it does not pass
                // its scrolls to nested-scrolling parents.
                isNestedScrollingEnabled = false
            }

            binding.btnErrorAudiobooksByAuthorRetry.onClick { onRetryListener() }
            binding.layoutAudiobooksByAuthor.onClick { onSeeAllListener() }
            binding.textAudiobooksByAuthorHeader.setVisibleTo(true)
            binding.verticalAudiobooksByAuthorTitleContainer.setVisibleTo(false) {
                binding.textAudiobooksByAuthorHeader.text =
                    binding.root.context.getString(R.string.title_audiobooks_by_author)
            }
        }
    }

}
