/*
 * Binds the current track to the expanded player and starts its waveform animations. It writes the
 * song details, then colours the primary wave from the track's cover or from a fallback colour. If
 * a next-track anchor exists, it loads the next track's image for the secondary wave; if not, it
 * clears the transition markers. All values are read from Ref holders when the binder runs, and
 * only playerView2 is touched.
 */
package app.player.callbacks

import androidx.core.content.ContextCompat
import app.callbacks.AlertAction
import app.callbacks.DeferredActionTask
import app.mydownloads2.CoverLoadedAction
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.common.WaveformView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import kotlin.jvm.internal.Ref

class WaveformBinder(
    val playerView: ExpandedPlayerContentView,
    val playerView2: ExpandedPlayerContentView,
    val currentTrack: Ref.ObjectRef<TrackProduct?>,
    val transition: DraneraWaveformDataAndTransition,
    val animate: Boolean,
    val nextAnchor: Ref.IntRef,
    val nextTrack: Ref.ObjectRef<String?>
) : (WaveformView) -> Unit {
    override fun invoke(waveformView: WaveformView) {
        val songDetails = playerView2.binding.songDetails
        songDetails.bindSong(
            currentTrack.element?.getDisplayName(playerView2.context) ?: "",
            currentTrack.element?.getCreatorString(playerView2.context, playerView2.config) ?: "",
            currentTrack.element?.isExplicit ?: false
        )

        // The view's earlier image request is cancelled before a new one is loaded and resized. An
        // error hands off to CoverLoadedAction with mode 1, and success hands off to
        // PaletteColorCallback, which derives the wave colour.
        if (currentTrack.element?.image != null) {
            val loader = playerView2.imageManager
            loader.cancel(playerView2)
            loader.load(currentTrack.element!!.image!!)
            loader.resize(playerView2.albumArtSize)
            loader.fetch(
                onError = CoverLoadedAction(1, playerView2, transition, animate),
                onSuccess = PaletteColorCallback(playerView2, transition, animate)
            )
        } else {
            // With no image, the primary wave uses the fallback colour right away.
            ExpandedPlayerContentView.doPrimaryWaveAnimation(
                playerView2,
                transition,
                ContextCompat.getColor(playerView2.context, 2131100698),
                animate
            )
        }

        // All three checks must pass: an anchor time above 0, a non-zero anchor and a next-track
        // waveform with y values. An anchor time of 0.0 goes straight to the reset branch.
        if (transition.nextTrack0SecondAnchorTime > 0.0f && nextAnchor.element != 0 && transition.waveformForNextTrack?.yAxis != null) {
            if (nextTrack.element != null) {
                val nextLoader = playerView2.imageManager
                nextLoader.cancel(playerView2)
                // The next track is held as a String and passed directly to load.
                nextLoader.load(nextTrack.element!!)
                nextLoader.resize(playerView2.albumArtSize)
                nextLoader.fetch(
                    onError = DeferredActionTask(playerView2, transition, nextAnchor, 12),
                    onSuccess = AlertAction(playerView2, transition, nextAnchor, 7)
                )
            } else {
                // If there is no next-track image, the secondary wave is drawn at the anchor with
                // a fixed colour resource.
                ExpandedPlayerContentView.doSecondaryWaveAnimation(
                    playerView2,
                    transition,
                    nextAnchor.element,
                    ContextCompat.getColor(playerView2.context, 2131100699)
                )
            }
        } else {
            // -1 marks both the waveform's transition start and the stored playback position as
            // unset.
            playerView2.binding.waveformView.transitionStart = -1.0f
            playerView2.lastPlaybackPosition2 = -1
        }

        // This runs at the end of every bind on either path. It re-enables the control button and
        // clears the lyric and dranera flags.
        playerView2.binding.controlButton.isEnabled = true
        playerView2.isLyricShown = false
        playerView2.isDraneraActive = false
    }
}
