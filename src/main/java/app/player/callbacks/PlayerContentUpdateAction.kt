/*
 * Applies track metadata to a collapsed player view in one of two ways, chosen by mode. One
 * realigns the looping track list with the current track. The other writes the title and subtitle
 * text. Both paths read collapsedBinding with !!, so they must run only after that binding exists.
 */
package app.player.callbacks

import android.support.v4.media.MediaMetadataCompat
import app.notification2.ViewUtils
import app.presentation.actions.PlayerViewUpdater
import com.galraro.presentation.player.view.CollapsedPlayerContentView

// mode 0 scrolls the track list to the current track, any other mode fills in title and subtitle
internal class PlayerContentUpdateAction(
    private val view: CollapsedPlayerContentView,
    private val metadata: MediaMetadataCompat,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val binding = view.collapsedBinding!!
                val adapter = binding.trackList.adapter as LoopingTrackProductAdapter
                val products = adapter.products
                // An empty product list skips the scroll. When no product matches the metadata's
                // track id, indexOfFirst passes -1 on to getLoopedPosition.
                if (products.isNotEmpty()) {
                    binding.trackList.layoutManager?.scrollToPosition(
                        adapter.getLoopedPosition(products
                            .indexOfFirst { it.id == ViewUtils.getTrackId(metadata) })
                    )
                }
            }
            else -> {
                val binding = view.collapsedBinding!!
                val title = ViewUtils.getTitle(metadata)
                binding.titleText.text = title
                binding.titleText.isSelected = true

                // A missing subtitle becomes an empty string, and a blank subtitle makes the show
                // condition false.
                val subtitle = ViewUtils.getSubtitle(metadata).orEmpty()
                ViewUtils.showIf(binding.subtitleText, subtitle.isNotBlank(),
                    PlayerViewUpdater(2, view, subtitle), 2)
            }
        }
    }

}
