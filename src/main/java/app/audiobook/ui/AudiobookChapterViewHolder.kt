/*
 * A row holder for chapters that wires its listeners once, in init. A tap on the row goes to
 * onClickListener. A long press on the row and a tap on the more button both go to
 * onMoreSelectedListener. Each handler receives this holder, so the chapter is looked up from its
 * current position when the event fires.
 */
package app.audiobook.ui

import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChapterItemBinding
import app.audiobook.ui.AudiobookChapterClickCoroutine
import app.extensions.ViewExtensions
import app.notification2.onClick
import extensions.setOnLongClick

class AudiobookChapterViewHolder(
    adapter: ChapterListAdapter,
    val binding: ChapterItemBinding,
    onClickListener: AudiobookActivityCallback,
    onMoreSelectedListener: AudiobookActivityCallback,
) : RecyclerView.ViewHolder(binding.root) {
    var animator: ObjectAnimator? = null

    init {
        val b = binding.root
        ViewExtensions.setOnSafeClickListener(b, AudiobookChapterClickCoroutine(adapter, this, onClickListener, 1))
        // The long press uses kind 0 and the taps use kind 1. The two kinds run identical checks.
        b.setOnLongClick(AudiobookChapterClickCoroutine(adapter, this, onMoreSelectedListener, 0))
        ViewExtensions.setOnSafeClickListener(binding.btnMore, AudiobookChapterClickCoroutine(adapter, this, onMoreSelectedListener, 1))
    }

}
