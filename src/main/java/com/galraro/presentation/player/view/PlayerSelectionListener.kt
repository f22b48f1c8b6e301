package com.galraro.presentation.player.view

import androidx.recyclerview.widget.RecyclerView
import app.player.callbacks.PlayerImageAdapter
import com.galraro.service.music.MusicPlayerServiceImpl
import com.yarolegovich.discretescrollview.DiscreteScrollView
import util.withService

/**
 * Plays the queue item the user centres in [playerView]'s artwork carousel; the looping
 * [adapter] repeats the queue, so the carousel position modulo its size is the queue index.
 */
class PlayerSelectionListener(
    private val playerView: HPPlayerContentView,
    private val adapter: PlayerImageAdapter
) : DiscreteScrollView.OnItemChangedListener {

    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {
        if (viewHolder == null || adapterPosition == RecyclerView.NO_POSITION || adapter.products.isEmpty()) return
        val index = adapterPosition % adapter.products.size
        if (index == playerView.currentSegmentIndex) return
        playerView.context.withService(MusicPlayerServiceImpl::class) { it.skipToQueueItem(index) }
    }
}
