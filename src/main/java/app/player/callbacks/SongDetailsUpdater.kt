/*
 * Shows the previous track in the slider's title and artist rows and the current track in its
 * subtitle and album rows. If a lyric animation is running, it undoes the image list's pending
 * horizontal offset, jumps to the given position and sets the shared flag. In both cases it clears
 * the view's tempo base and lyric-shown state afterwards.
 */
package app.player.callbacks

import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import kotlin.jvm.internal.Ref

class SongDetailsUpdater(
    val playerView: ExpandedPlayerContentView,
    val prevTrack: TrackProduct?,
    val currentTrack: TrackProduct?,
    val position: Int,
    val scrollFlag: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        val detailsView = playerView.binding.songDetailsSlider

        // A null track leaves its two rows as empty strings.
        val prevTitle = prevTrack?.getDisplayName(playerView.context) ?: ""
        val prevCreator = prevTrack?.getCreatorString(playerView.context, playerView.config) ?: ""
        val currentTitle = currentTrack?.getDisplayName(playerView.context) ?: ""
        val currentCreator = currentTrack?.getCreatorString(playerView.context, playerView.config) ?: ""

        detailsView.setThumbnailVisible(false)
        // Ellipsizing is turned off on all four rows before their text is set.
        detailsView.titleView.ellipsize = null
        detailsView.artistView.ellipsize = null
        detailsView.subtitleView.ellipsize = null
        detailsView.albumView.ellipsize = null
        detailsView.titleView.text = prevTitle
        detailsView.artistView.text = prevCreator
        detailsView.subtitleView.text = currentTitle
        detailsView.albumView.text = currentCreator

        if (playerView.isLyricAnimating) {
            // The list scrolls back by tempoBase; a tempoBase of 120 gives scrollBy(-120, 0).
            playerView.binding.imageRecyclerView.scrollBy(-playerView.tempoBase, 0)
            playerView.isLyricAnimating = false
            val adapter = playerView.binding.imageRecyclerView.adapter as PlayerImageAdapter
            // The adapter must be a PlayerImageAdapter, and getRealPosition maps the position
            // before the layout manager jumps to it.
            playerView.binding.imageRecyclerView.layoutManager?.scrollToPosition(adapter.getRealPosition(position))
            // The flag is shared by reference with the caller and is set only when this reset
            // happened.
            scrollFlag.element = true
        }

        // The offset is zeroed even when no animation was running, so a later reset never undoes a
        // stale value.
        playerView.tempoBase = 0
        playerView.isLyricShown = false
    }
}
