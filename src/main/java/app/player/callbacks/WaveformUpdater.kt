/*
 * Runs the view's transition animation with values read from the shared Ref holders when it is
 * called, not when it is built, so later changes to the anchor, flag, offset or tracks are picked
 * up. The transition colour comes from the same resource used for the secondary wave.
 */
package app.player.callbacks

import androidx.core.content.ContextCompat
import com.galraro.data.product.model.TrackProduct
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import kotlin.jvm.internal.Ref

class WaveformUpdater(
    val playerView: ExpandedPlayerContentView,
    val transition: DraneraWaveformDataAndTransition,
    val anchor: Ref.IntRef,
    val flag: Ref.BooleanRef,
    val offset: Ref.IntRef,
    val prevTrack: Ref.ObjectRef<TrackProduct?>,
    val currentTrack: Ref.ObjectRef<TrackProduct?>
) : () -> Unit {
    override fun invoke() {
        val transitionColor = ContextCompat.getColor(playerView.context, 2131100699)
        ExpandedPlayerContentView.doTransitionAnimation(
            playerView,
            transition,
            anchor.element,
            flag.element,
            offset.element,
            transitionColor,
            prevTrack.element,
            currentTrack.element
        )
    }
}
