package podcast.episodes

import androidx.recyclerview.widget.RecyclerView
import app.binding.ChapterItemBinding
import app.podcast.host.PodcastActivityAction

/**
 * A row of the podcast page's episode list: a tap hands the episode to [onClickListener], the more
 * button to [onMoreSelectedListener]. A row whose episode is gone from the list does nothing.
 */
class EpisodeHolder(
    adapter: EpisodeAdapter,
    val binding: ChapterItemBinding,
    onClickListener: PodcastActivityAction,
    onMoreSelectedListener: PodcastActivityAction
) : RecyclerView.ViewHolder(binding.root) {

    /** The highlighted row's background fade, kept so a rebind resumes it instead of starting another. */
    var highlightAnimator: android.animation.ObjectAnimator? = null

    init {
        binding.root.setOnClickListener {
            adapter.episodes.getOrNull(bindingAdapterPosition)?.let { onClickListener(it) }
        }
        binding.btnMore.setOnClickListener {
            adapter.episodes.getOrNull(bindingAdapterPosition)?.let { onMoreSelectedListener(it) }
        }
    }
}
