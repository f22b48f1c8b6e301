/*
 * Binds audiobook chapters to rows that show index, title, duration, listening progress and
 * offline state, and dims rows that can't be played. Two ids drive the row state. highlightedId
 * swaps the index number for a now-playing icon. selectedId gives one row a background that fades
 * from the selected card color to the normal background. setSelectedChapter sets both ids and
 * redraws every row, while updateHighlightedId alone redraws only the old and new highlighted
 * rows. Each holder keeps its own animator, which is paused on recycle and resumed when the
 * selected chapter is bound to that holder again.
 */
package app.audiobook.ui

import com.galraro.R
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.animation.doOnPause
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChapterItemBinding
import app.extensions.humanReadable
import app.extensions.setVisibleTo
import com.galraro.data.audiobook.model.AudiobookChapter

class ChapterListAdapter(
    private val onItemClickListener: AudiobookActivityCallback,
    private val onItemMoreSelectedListener: AudiobookActivityCallback
) : RecyclerView.Adapter<AudiobookChapterViewHolder>() {
    /**
     * The setter copies the new items into the one backing list, so the getter always returns that
     * same list instance with the new contents.
     */
    var chapters: List<AudiobookChapter> = ArrayList()
        set(value) {
            (field as MutableList<AudiobookChapter>).apply {
                clear()
                addAll(value)
            }
            notifyDataSetChanged()
    }
    /**
     * A value of -1 means no chapter is selected, because it is compared directly against chapter
     * ids.
     */
    var selectedId = -1
    /** The selected chapter's id, under the name the audiobook screen reads it by. */
    val selectedChapterId: Int
        get() = selectedId

    /** Marks the chapter with [id] as selected and playing (-1 for none) and redraws the rows. */
    fun setSelectedChapter(id: Int) {
        selectedId = id
        updateHighlightedId(id)
        notifyDataSetChanged()
    }
    var highlightedId: Int = -1
    var allowExplicit = true

    override fun getItemCount(): Int = chapters.size

    override fun onBindViewHolder(holder: AudiobookChapterViewHolder, position: Int) {
        val chapter = chapters[position]
        holder.binding.apply {
            // A null allowStream counts as allowed. For example, an explicit chapter with
            // allowExplicit false is drawn at 0.5 alpha.
            root.alpha = if (chapter.allowStream != false && (!chapter.isExplicit || allowExplicit)) 1f else 0.5f

            tvIndex.text = (position + 1).toString()
            tvTitle.text = chapter.name
            progressContainer.setVisibleTo((chapter.elapsedTime > 0L || true == chapter.isPlayed)) {
                val chapterDuration = chapter.duration
                progressSeekbar.progress = when {
                    chapter.isPlayed -> 100
                    // Multiplying before dividing keeps integer precision. For example, 90000
                    // elapsed of 360000 gives 25. A zero duration falls through to 0 instead of
                    // dividing by zero.
                    chapterDuration > 0L -> (chapter.elapsedTime * 100 / chapterDuration).toInt()
                    else -> 0
                }
            }
            tvDuration.text = chapter.duration.humanReadable(root.context, false)
            overlay.alpha = if (!chapter.isPlayed) 1f else 0.5f
            ivOffline.setVisibleTo(chapter.isDownloaded) {
                ivOffline.contentDescription = chapter.name
            }
            // Exactly one of the index number and the current-chapter icon is visible in each row.
            tvIndex.setVisibleTo(chapter.id != highlightedId)
            ivCurrentAudiobook.setVisibleTo(chapter.id == highlightedId)
            // An animator left on this holder from an earlier bind is resumed. Otherwise a new
            // fade is built and started.
            if (selectedId == chapter.id) {
                holder.animator?.apply {
                    resume()
                } ?: run {
                    val startColor = ContextCompat.getColor(root.context, R.color.bgCardSelected)
                    val endColor = ContextCompat.getColor(root.context, R.color.bg)
                    holder.animator = ObjectAnimator.ofObject(holder.itemView, "backgroundColor", ArgbEvaluator(), startColor, endColor).apply {
                        // ObjectAnimator durations are in milliseconds, so the fade lasts ten
                        // seconds.
                        duration = 10000
                        // a paused highlight jumps straight to its final color
                        doOnPause {
                            holder.itemView.setBackgroundColor(endColor)
                        }
                        start()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudiobookChapterViewHolder =
        AudiobookChapterViewHolder(
            this,
            ChapterItemBinding.inflate(
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
            ),
            onItemClickListener,
            onItemMoreSelectedListener
        )

    override fun onViewRecycled(holder: AudiobookChapterViewHolder) {
        // Only a running, unpaused animator is paused, which triggers the doOnPause jump to the
        // final color.
        holder.animator?.takeIf { a -> a.isStarted && !a.isPaused }?.apply {
            pause()
        }
    }

    fun updateHighlightedId(id: Int) {
        // Both positions are looked up before highlightedId is overwritten, because finding the
        // old row needs the old id. A position of -1 means the id is not in the list, and that row
        // is not notified.
        val oldPosition = chapters.indexOfFirst { it.id == highlightedId }
        val newPosition = chapters.indexOfFirst { it.id == id }
        highlightedId = id
        if (oldPosition >= 0) notifyItemChanged(oldPosition)
        if (newPosition >= 0) {
            notifyItemChanged(newPosition)
        }
    }
}
