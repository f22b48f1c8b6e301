/*
 * Runs one artist-screen action, picked by step, when invoked as a suspend (CoroutineScope, View?)
 * callback.
 */
package app.callbacks

import android.view.View
import android.widget.FrameLayout
import app.auto.DeviceInfoProvider
import app.notification2.ViewUtils
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.artist.view.ArtistActivity
import kotlinx.coroutines.CoroutineScope

/**
 * step is fixed at construction, so each instance always runs the same action.
 */
class ArtistLoadCoroutine(
    val activity: ArtistActivity,
    val step: Int) : suspend (CoroutineScope, View?) -> Unit {

    /**
     * Both arguments are ignored, and all the work runs synchronously.
     */
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        invokeSuspend()
    }

    /**
     * Steps 0 and 1 hand off to the presenter, step 2 previews the artist image, and every other
     * step hides the hint overlay.
     */
    fun invokeSuspend() {
        when (step) {
            0 -> activity.presenter.showArtistDialog()

            1 -> activity.presenter.toggleFollow()

            2 -> activity.presenter.let {
                // These returns leave invokeSuspend itself, because let is inline, so with no
                // artist or no image nothing is shown.
                val artist = it.artist ?: return
                val image  = artist.image ?: return
                val view   = it.view
                ImagePreviewDialog(view, image).show()
            }

            else -> {
                val defaultState = ArtistActivity.DEFAULT_STATE
                val hintOverlay: FrameLayout = activity.binding.hintOverlay
                // After hiding the overlay, "true" is stored under artist_hint_status. The cast
                // throws if deviceRepository is not a DeviceInfoProvider.
                ViewUtils.hide(hintOverlay, 0L, null, 15)
                (activity.presenter.artistFacade.deviceRepository as DeviceInfoProvider)
                        .prefs.put("artist_hint_status", true.toString())
            }
        }
    }
}
