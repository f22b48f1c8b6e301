/*
 * Shows related videos in a RecyclerView: assigning the list replaces it and rebinds every row,
 * each row takes its title, artist line, explicit badge and image from its track, and a tap hands
 * that track to the callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import adex.config.AppConfig
import androidx.recyclerview.widget.RecyclerView
import app.loader.ImageManager
import app.notification2.showIf
import com.galraro.data.track.model.Track
import databinding.VideoTrackItemBinding

/**
 * The row of related videos under the premium player: one video tile each, and a tap hands the
 * video to [onVideoClicked].
 */
class RelatedVideosAdapter(
    private val imageManager: ImageManager,
    private val config: AppConfig,
    private val onVideoClicked: (Track) -> Unit,
) : RecyclerView.Adapter<RelatedVideosAdapter.Holder>() {

    var videos: List<Track> = emptyList()
        set(value) {
            // Any assignment, even the same list again, triggers a full rebind; changing a list in
            // place sends no notification.
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: VideoTrackItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(VideoTrackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The click listener is set again on every bind, so a recycled row reports the video it shows
     * now rather than the one it showed before.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val video = videos[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.title.text = video.getDisplayName(context)
        binding.tvVideoArtistName.text = video.getArtistString(context, config)
        binding.ivVideoExplicit.showIf(video.isExplicit)
        imageManager.with(context).load(video.getProductImage(context)).into(binding.ivVideoImage)
        binding.root.setOnClickListener { onVideoClicked(video) }
    }
}
