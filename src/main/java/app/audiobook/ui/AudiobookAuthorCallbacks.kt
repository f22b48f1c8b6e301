/*
 * A one-argument callback whose kind decides how the untyped argument is cast and used. The kinds
 * cover configuring an alert, opening an audiobook, applying window insets, setting up a product
 * list adapter, taking the title colour from a bitmap's palette, and recording whether artwork
 * loaded. Kinds 0 to 4 use a hard `as` cast, so passing the wrong type for the kind throws
 * ClassCastException.
 */
package app.audiobook.ui

import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.notification2.launchActivity
import app.callbacks.DialogClickHandler
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.presentation.audiobook.view.AudiobookActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat
import app.palette.PaletteBuilder
import app.palette.build
import app.palette.getColor
import app.palette.PaletteSwatch

class AudiobookAuthorCallbacks(
    private val activity: AudiobookAuthorActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val b = activity
        when (kind) {
            0 -> {
                val alert = o as AlertBuilder
                // The message id is chosen by the same audiobooksRenamed flag that picks the
                // header text in the binding factory.
                alert.setMessage(if (b.userConfig.audiobooksRenamed) 2131952075 else 2131952077)
                alert.setPositiveButton(2131951980, DialogClickHandler(b, 3))
                // Back presses and outside taps do not close the dialog. Only the positive button,
                // handled by DialogClickHandler kind 3, is offered.
                alert.setCancelable(false)
                return Unit
            }
            1 -> {
                val audiobook = o as Audiobook
                // Opens AudiobookActivity with false and an AudiobookIntentExtra built from the
                // tapped audiobook and 1.
                b.launchActivity(AudiobookActivity::class, false, AudiobookIntentExtra(audiobook, 1))
                return Unit
            }
            2 -> {
                InsetsHelper.applyInsets(b.binding.statusBarContainer, o as WindowInsetsCompat)
                return Unit
            }
            3 -> {
                (o as ProductListAdapter).isCompact = true
                // After the cast on the line above, o is smart-cast to the adapter. Its formatter
                // is a new instance of this class with kind 1, which opens whatever audiobook it
                // receives.
                o.labelFormatter = AudiobookAuthorCallbacks(activity = b, kind = 1)
                return Unit
            }
            4 -> {
                // The current titleTextColor is passed as the fallback, so the colour stays the
                // same when the palette has no TITLE swatch.
                b.titleTextColor = PaletteBuilder(o as Bitmap).generate().getColor(PaletteSwatch.TITLE, b.titleTextColor)
                return Unit
            }
            else -> {
                // The artwork's load result: a flag, or the loaded bitmap (set); null clears it.
                b.hasLoaded = o as? Boolean ?: (o != null)
                return Unit
            }
        }
    }
}
