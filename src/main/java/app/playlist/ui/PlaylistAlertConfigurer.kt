/*
 * Fills an AlertBuilder with a message, a positive button handled by MultiActionLambda in mode 4
 * with the activity, context, tracks and playlist, and a negative button handled by
 * DismissClickListener in mode 11 with the PlayerAction. It never creates or shows the dialog; the
 * caller does that.
 */
package app.playlist.ui

import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.search.results.MultiActionLambda
import app.dialog.DismissClickListener
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity
import app.player.PlayerAction

class PlaylistAlertConfigurer(
    private val activity: PlaylistActivity,
    private val helper: PlayerAction,
    private val context: PlaylistActivity,
    private val tracks: ArrayList<Track>,
    private val playlist: Playlist?
) : Function1<AlertBuilder, Unit> {

    override fun invoke(builder: AlertBuilder) {
        builder.setMessage(2131951782)
        builder.setPositiveButton(2131951980, MultiActionLambda(activity, context, tracks, playlist, 4))
        builder.setNegativeButton(2131951978, DismissClickListener(helper, 11))
    }
}
