/*
 * Handles two artist-screen callbacks chosen by branchn: 2 configures an alert dialog builder
 * passed in, and any other value handles a bottom sheet option picked on the ArtistActivity.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import com.galraro.R
import com.galraro.presentation.artist.view.ArtistActivity
import bottomsheet.BottomSheetOption
import app.image.load
import app.util.clearImage

class ArtistActivityCallback(
    private val activity: ArtistActivity,
    private val branchn: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branchn) {
            2 -> with (p1 as androidx.appcompat.app.AlertDialog.Builder) {
                // The title switches on the altArtistLabels config flag.
                setTitle(if (activity.config.altArtistLabels) R.string.unregister_confirm_title_artist else R.string.unregister_confirm_title)
                setPositiveButton(R.string.cancel, DialogClickHandler(activity, 0))
                setCancelable(false)
                Unit
            }

            else -> with (activity) {
                // Returns true for the three handled options and false for any other; adding and
                // removing both call toggleFollow, so they go through the same toggle rather than
                // separate add and remove calls.
                when (p1 as BottomSheetOption) {
                    BottomSheetOption.SHARE -> {
                        presenter.showArtistDialog()
                        true
                    }
                    BottomSheetOption.ADD_TO_COLLECTION -> {
                        presenter.toggleFollow()
                        true
                    }
                    BottomSheetOption.REMOVE_FROM_COLLECTION -> {
                        presenter.toggleFollow()
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
