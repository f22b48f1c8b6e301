/*
 * Runs a playlist-screen action on the presenter as a suspend function, chosen by kind: 0 play, 1
 * shuffle, 2 cover preview, and any other value opens the menu.
 */
package app.playlist.ui

import android.view.View
import app.notification2.resolveImageUrl
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.playlist.view.PlaylistActivity
import kotlinx.coroutines.CoroutineScope

class PlaylistSuspendAction(private val activity: PlaylistActivity, private val kind: Int) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            0 -> activity.presenter.onPlayClicked()
            1 -> activity.presenter.onShuffleClicked()
            // The preview dialog opens only when a playlist is loaded, it has a cover image and
            // that image resolves to a URL; otherwise nothing happens.
            2 -> {
                val presenter = activity.presenter
                val presenterView = presenter.view
                val coverImage = presenter.playlist?.coverImage
                if (coverImage != null) {
                    val url = presenterView.resolveImageUrl(coverImage)
                    if (url != null) {
                        ImagePreviewDialog(presenterView, url).show()
                    }
                }
            }
            else -> activity.presenter.onMenuClicked()
        }
    }
}
