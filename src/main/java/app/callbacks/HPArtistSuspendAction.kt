/*
 * Runs one of four click actions on HPArtistActivity as a suspending function, branchn choosing:
 * share the artist as a story, toggle follow, preview the artist image, or, for any other value,
 * show the artist content dialog.
 */
package app.callbacks

import android.view.View
import app.productpicker.StoryShareDialog
import app.ui.dialog.ArtistContentDialog
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.artist.view.HPArtistActivity
import kotlinx.coroutines.CoroutineScope

class HPArtistSuspendAction(
    private val branchn: Int,
    private val activity: HPArtistActivity
): suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(p1: CoroutineScope, p2: View) {
        when (branchn) {
            // Each dialog branch does nothing when the artist or the field it needs is null.
            0 -> activity.presenter.artist?.let {
                StoryShareDialog(activity.presenter.secondaryView, it, null).show()
            }

            1 -> activity.presenter.toggleFollow()
            2 -> activity.presenter.artist?.image?.let {
                ImagePreviewDialog(activity.presenter.view, it).show()
            }

            else -> activity.presenter.artist?.content?.let {
                ArtistContentDialog(activity.presenter.view, it).show()
            }
        }
    }

}
