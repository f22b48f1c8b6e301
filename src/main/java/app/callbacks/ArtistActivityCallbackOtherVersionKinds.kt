// ArtistActivityCallback's branches 0, 1, 3 and 4, moved here verbatim: they were written against
// another version's artist screen (accent colour, loading flag, content root insets, direct-search
// and collection-status listeners on the overview), whose members this version lacks, and no code
// here constructs these branches. Branch 4's two sheet listeners (ArtistActivityAction 3 and branch 5) are set on the
// overview by ArtistActivity's page hook.
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import com.galraro.presentation.artist.view.ArtistActivity
import app.image.load
import app.util.clearImage
import app.support.DeferredViewAction
import app.util.postAction

class ArtistActivityCallbackOtherVersionKinds(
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
            else -> Unit
        }
    }
}
