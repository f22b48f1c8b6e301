/*
 * Runs suspending click handlers of the podcast screen by selector. The scope and the clicked view
 * are never used, and each branch forwards to the presenter.
 */
package app.podcast.host

import kotlinx.coroutines.CoroutineScope
import android.view.View
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.podcast.view.PodcastActivity

/**
 * Suspending click handlers of [PodcastActivity]; [i] selects which one runs.
 */
class PodcastCoroutine(val activity: PodcastActivity, val i: Int) : suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (i) {
            0 -> activity.presenter.openHost()
            1 -> activity.presenter.showInfoDialog()
            2 -> activity.presenter.toggleFavorite()
            else -> {
                val presenter = activity.presenter
                val podcast = presenter.host
                if (podcast != null) {
                    // The preview opens only when both the podcast and its image are set.
                    // Otherwise the click does nothing.
                    val image = podcast.image
                    if (image != null) {
                        ImagePreviewDialog(presenter.view, image).show()
                    }
                }
            }
        }
    }
}
