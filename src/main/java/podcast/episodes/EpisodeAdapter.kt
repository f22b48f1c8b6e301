/*
 * Shows a list of Episode rows in a RecyclerView. Rows are dimmed when streaming is disallowed, or
 * when an episode is explicit while explicit content is hidden. The playing episode's index text
 * is swapped for a current-episode icon. The adapter owns the episodes list, which setEpisodes
 * replaces in full, and setPlayingEpisodeId redraws only the affected rows. A highlighted
 * episode's background fades over ten seconds through an animator kept on its holder. That
 * animator is paused when the view is recycled and resumed when the holder is bound again.
 */
package podcast.episodes

import com.galraro.R
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.animation.addPauseListener
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChapterItemBinding
import app.notification2.ViewUtils
import app.notification2.setVisibleIf
import app.podcast.host.PodcastActivityAction
import com.galraro.data.podcast.model.Episode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class EpisodeAdapter(
    private val onClickListener: PodcastActivityAction,
    private val onMoreSelectedListener: PodcastActivityAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val episodes = mutableListOf<Episode>()
    /**
     * -1 matches no row unless an episode's id is -1.
     */
    var highlightedEpisodeId: Int = -1
    var playingEpisodeId: Int = -1
        // Set through setPlayingEpisodeId, which also refreshes the old and new rows.
        private set
    /**
     * Read only while binding, so a change shows only on rows rebound afterwards.
     */
    var showExplicit = true

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChapterItemBinding.inflate(
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent,
            false
        )
        return EpisodeHolder(this, binding, this.onClickListener, this.onMoreSelectedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as EpisodeHolder) {
            val model = episodes[position]

            binding.root.alpha =
                if (model.allowStream == false || (model.isExplicit && !showExplicit)) {
                    0.5f
                } else {
                    1f
                }

            binding.tvIndex.text = binding.root.context.getString(
                R.string.podcast_chapter_string,
                model.series,
                model.episideNumber
            )
            binding.tvTitle.text = model.getDisplayName(binding.root.context)
            binding.tvHost.text = model.getHostString(binding.root.context)
            SimpleDateFormat("dd MMM yy", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            binding.playedIndicator.alpha = when (model.isPlayed) {
                true -> 0.5f
                else -> 1f
            }

            binding.tvEpisodeInfo.text =
                model.getEpisodeInfoText(binding.root.context, binding.tvEpisodeInfo)
            binding.tvDuration.text =
                ViewUtils.formatDuration(model.duration, binding.root.context, roundUp = false)
            binding.ivExplicit.setVisibleIf(model.isExplicit)
            // Show download indicator
            binding.ivOffline.setVisibleIf(model.isDownloaded) {
                // The options action is sent with this holder as its third argument.
                onClickListener(
                    PodcastActivityAction.PODCAST_EPISODE_OPTIONS_SELECTED,
                    model,
                    this
                )
            }
            // Index text and current-episode icon are exclusive, so exactly one of the two is
            // visible per row.
            binding.tvIndex.setVisibleIf(model.id != playingEpisodeId)
            binding.ivCurrentEpisode.setVisibleIf(model.id == playingEpisodeId)
            // Fade the highlighted episode's background; resume a paused fade on rebind
            if (highlightedEpisodeId == model.id) {
                // The first highlighted bind on a holder creates and starts the animator; later
                // binds of that holder resume it rather than restarting it.
                if (highlightAnimator == null) {
                    val colorFrom = ContextCompat.getColor(binding.root.context, 2131100708)
                    val colorTo = ContextCompat.getColor(binding.root.context, 2131099949)
                    highlightAnimator = ObjectAnimator.ofObject(
                        itemView,
                        "backgroundColor",
                        ArgbEvaluator(),
                        colorFrom, colorTo
                    ).apply {
                        duration = 10000
                        // Pausing snaps the background straight to the end colour instead of
                        // leaving it mid-fade.
                        addPauseListener(onPause = {
                            itemView.setBackgroundColor(colorTo)
                        })
                    }

                    highlightAnimator?.start()
                } else {
                    highlightAnimator?.resume()
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(holder as EpisodeHolder) {
            // Only a started, unpaused animator is paused; one that has ended or never started is
            // left alone.
            if (highlightAnimator?.isStarted == true && highlightAnimator?.isPaused == false) {
                highlightAnimator?.pause()
            }
        }
    }

    fun setPlayingEpisodeId(id: Int) {
        // Both indices are looked up before playingEpisodeId changes, because finding the old row
        // needs the previous id.
        val oldIndex = episodes.indexOfFirst { it.id == playingEpisodeId }
        val newIndex = episodes.indexOfFirst { it.id == id }
        playingEpisodeId = id
        // indexOfFirst returns -1 when no episode matches, so absent rows are not notified.
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
        if (newIndex >= 0) {
            notifyItemChanged(newIndex)
        }
    }

    fun setEpisodes(value: List<Episode>) {
        episodes.apply { clear(); addAll(value) }
        // The whole list is replaced, so every row is invalidated at once.
        notifyDataSetChanged()
    }
}
