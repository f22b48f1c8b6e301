/*
 * Runs after playback has been quit. Mode 0 opens the social radio playlist dialog for the items,
 * with the sheet's product as player source, reloading the product on action and dismissing the
 * sheet on completion. Other modes open the video player.
 */
package app.productpicker

import app.queue.PlayerSource
import app.social.showPlaylistDialog
import com.galraro.data.track.model.Track
import com.galraro.radio.SocialRadio

class DeferredAction constructor(
    private val fragment: BottomSheetProductPicker,
    private val items: List<Track>,
    private val source: Int
) : () -> Unit {

    override fun invoke() {
        when (source) {
            // With no SocialRadio instance, nothing is shown and the sheet stays open.
            0 -> SocialRadio.instance?.showPlaylistDialog(
                fragment.context,
                items,
                sourceOverride = fragment.product as PlayerSource,
                onAction = fragment::loadProduct,
                onComplete = fragment::dismiss
            )
            else -> fragment.openVideoPlayer(items)
        }
    }
}
