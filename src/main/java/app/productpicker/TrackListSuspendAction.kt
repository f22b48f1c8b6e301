/*
 * Runs one of two suspending click actions for an AddToPlaylistSheet, chosen by kind: kind 0 opens
 * a playlist edit dialog for the presenter's track ids, and any other kind reloads the playlists
 * from the first page.
 */
package app.productpicker

import android.view.View
import app.callbacks.DispatchLambda
import app.productpicker.AddToPlaylistSheet
import app.productpicker.PlaylistEditSheet as PlaylistDialog
import kotlinx.coroutines.CoroutineScope

class TrackListSuspendAction(
        val host: AddToPlaylistSheet,
        val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                val presenter = host.presenter
                val router = presenter.router
                val trackIds = presenter.trackIds

                val dialog = PlaylistDialog(
                        router.context,
                        trackIds,
                        null,
                        null,
                        router.isTabletLayout,
                        router.isVideo,
                        null,
                        DispatchLambda(router, 6))

                dialog.show()
            }
            else -> {
                val presenter = host.presenter
                // Pending requests are cleared and page is reset to 1 before loading, so the
                // reload starts at page 1 with no earlier requests kept.
                presenter.pendingRequests.clear()
                presenter.page = 1

                val presenter2 = presenter.view
                presenter2.showLoading()

                presenter.playlistsSource = presenter.loadPlaylists(presenter.page)
                presenter.playlistsSubscription = presenter.subscribeToPlaylists()
            }
        }
    }
}
