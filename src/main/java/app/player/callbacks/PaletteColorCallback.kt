package app.player.callbacks

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.service.music.dranera.model.DraneraWaveformDataAndTransition
import P0.d_2
import P0.g

class PaletteColorCallback(
    val playerView: ExpandedPlayerContentView,
    val transition: DraneraWaveformDataAndTransition,
    val animate: Boolean
) : (Bitmap) -> Unit {
    /**
     * This runs once the cover bitmap has loaded. A colour taken from the bitmap drives the
     * primary wave, and the resource colour is passed as the fallback.
     */
    override fun invoke(bitmap: Bitmap) {
        val fallback = ContextCompat.getColor(playerView.context, 2131100698)
        val paletteColor = d_2(bitmap).a().a(g.g, fallback)
        ExpandedPlayerContentView.doPrimaryWaveAnimation(playerView, transition, paletteColor, animate)
    }
}
