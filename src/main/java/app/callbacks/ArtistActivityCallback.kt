package app.callbacks

import android.graphics.Bitmap
import android.view.View
import com.galraro.R
import com.galraro.presentation.artist.view.ArtistActivity
import bottomsheet.BottomSheetOption
import app.image.load
import app.support.DeferredViewAction
import app.util.clearImage
import app.util.postAction

/**
 * Dispatches on branchn. Every branch returns Unit except the bottom-sheet branch, which returns
 * whether the option was handled.
 */
class ArtistActivityCallback(
    private val activity: ArtistActivity,
    private val branchn: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branchn) {
            0 -> with (activity) {
                p1 as Bitmap
                val palette = androidx.palette.graphics.Palette.Builder(p1).generate()
                accentColor = palette.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, accentColor)
                Unit
            }
            1 -> with (activity) {
                p1 as Bitmap
                binding.artistArt.clearImage()
                binding.artistArt.load(p1)
                loading = true
                Unit
            }
            2 -> with (p1 as androidx.appcompat.app.AlertDialog.Builder) {
                // The title depends on the config flag. Without it, the same title as
                // HPArtistCallback is shown.
                setTitle(if (activity.config.hasAlternateTitle) R.string.unregister_confirm_title_artist else R.string.unregister_confirm_title)
                setPositiveButton(R.string.cancel, DialogClickHandler(activity, 0))
                setCancelable(false)
                Unit
            }
            3 -> with (activity) {
                p1 as androidx.core.view.WindowInsetsCompat
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(binding.contentRoot, p1)
                Unit
            }
            4 -> with (activity) {
                p1 as View
                // Only ArtistOverviewView instances are wired. Any other view passes through
                // untouched.
                if (p1 is ArtistOverviewView) {
                    p1.setDirectSearchChildren(directSearchChildren)
                    p1.setGetCollectionStatusListener(ArtistActivityAction(activity, 3))
                    // Branch 5 is the else branch below, which handles bottom-sheet options.
                    p1.setOnMoreOptionSelectedListener(ArtistActivityCallback(activity, 5))
                    // The deferred action is posted only for logged-out users.
                    if (!presenter.facade.isLoggedIn()) p1.postAction(DeferredViewAction(1, p1, activity))
                }
                Unit
            }

            else -> with (activity) {
                // Add and remove both call toggleFollow. Options not listed return false, so they
                // count as unhandled.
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
