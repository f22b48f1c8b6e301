/*
 * Wires the similar-podcasts row once per created holder, so later binds only switch states. The
 * inner list scrolls horizontally and gets a ProductListShelfAdapter whose item clicks and long
 * clicks reach the two actions through an ActionDispatcher. The retry button and layoutSimilar
 * send their clicks to the two thunks.
 */
package app.podcast.host

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import clickactions.ListenerClickAction
import extensions.setClickAction
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import app.binding.AudiobookBinding
import holderactions.HolderAction
import app.callbacks3.ActionDispatcher
import app.callbacks.setupShelf as setup
import extensions.setupEdgeScrolling
import viewext.setEnabledAndClick

class SimilarShelfViewHolder(
    adapter: SimilarShelfAdapter,
    val binding: AudiobookBinding,
    onItemSelected: PodcastActivityAction,
    onItemLongClick: PodcastActivityAction,
    onRetrySimilarSelected: PodcastActivityThunk,
    onSimilarPodcastsSeeAllSelected: PodcastActivityThunk
) : ViewHolder(binding.root) {

    init {
        binding.similarContainer.setupEdgeScrolling(binding.root.context)

        binding.rvSimilar.apply {
            setLayoutManager(
                LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            // imageManager and config come from the outer adapter, so the inner shelf shares them.
            setup(
                ProductListShelfAdapter(
                    adapter.imageManager,
                    adapter.config,
                    ActionDispatcher(22, onItemSelected, onItemLongClick)
                )
            )
            // With nested scrolling off, the horizontal list does not pass its scrolls to an
            // enclosing nested-scrolling parent.
            isNestedScrollingEnabled = false
        }

        binding.btnErrorSimilarRetry.setClickAction(ListenerClickAction(onRetrySimilarSelected, null, 24))

        binding.layoutSimilar.setClickAction(ListenerClickAction(onSimilarPodcastsSeeAllSelected, null, 25))

        binding.textSimilarHeader.setEnabledAndClick(
            enabled = true,
            onClick = null
        )

        binding.verticalSimilarTitleContainer.setEnabledAndClick(
            enabled = false,
            onClick = HolderAction(this, 29)
        )
    }
}
