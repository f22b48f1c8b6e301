/*
 * Builds a palette from a loaded cover bitmap and starts the primary waveform animation in that
 * colour, reusing the view and transition given at construction.
 */
package app.player.callbacks

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import androidx.palette.graphics.Palette.Builder
import androidx.palette.graphics.Target

class PaletteColorCallback(
    val playerView: ExpandedPlayerContentView,
    val transition: DraneraWaveformDataAndTransition,
    val animate: Boolean
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // The same colour resource serves as the waveform colour when a track has no image, in the
        // binder that creates this callback.
        val fallback = ContextCompat.getColor(playerView.context, 2131100698)
        // If the palette finds no dark vibrant swatch, getColorForTarget returns the fallback
        // colour.
        val paletteColor = Builder(bitmap).generate().getColorForTarget(Target.DARK_VIBRANT, fallback)
        ExpandedPlayerContentView.doPrimaryWaveAnimation(playerView, transition, paletteColor, animate)
    }
}
