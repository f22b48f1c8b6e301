/*
 * Handles a click on a playlist in the profile's playlists view. Action 0 opens PlaylistActivity
 * for it, and any other action shows the presenter's playlist dialog.
 */
package app.profile

import app.callbacks.PlaylistIntentAction
import app.notification2.ViewUtils
import com.galraro.data.playlist.model.Playlist
import com.galraro.presentation.playlist.view.PlaylistActivity

class PlaylistClickHandler(val host: ProfilePlaylistsView, val action: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        val b = host

        // The argument must be a Playlist, or this cast throws ClassCastException.
        val it = p1 as Playlist


        when(action) {
            0 -> {
                val initialPosition = ProfilePlaylistsView.STATE_IDLE
                val context = b.presenter.router.context
                ViewUtils.startActivity(context, PlaylistActivity::class, PlaylistIntentAction(it, 12), 2)
            }
            1 -> {
                val initialPosition = ProfilePlaylistsView.STATE_IDLE
                b.presenter.showPlaylistDialog(it)
            }
            else -> {
                val initialPosition = ProfilePlaylistsView.STATE_IDLE
                b.presenter.showPlaylistDialog(it)
            }
        }
        // Returns Unit to fit the (Any?) -> Any? function type.
        return Unit
    }
}
