/*
 * Fills in the same confirmation dialog as the other dialog callbacks, but its positive button
 * carries an artist or playlist together with a track list, a start position and shuffle and
 * autoplay flags. Case 0 serves the artist overview and every other id serves PlaylistActivity.
 */
package app.callbacks

import android.content.Context
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.playlist.view.PlaylistActivity

class AlertActionBuilder(
    private val context: Context,
    private val owner: Any?,
    private val subject: Any?,
    private val tracks: ArrayList<Track>?,
    private val position: Int?,
    private val shuffle: Boolean,
    private val autoPlay: Boolean,
    private val caseId: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (caseId) {

            0 -> {
                // o must be the androidx.appcompat.app.AlertDialog.Builder builder, and both branches make the same three calls with the
                // same resource ids.
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                // tracks and position may be null and are forwarded unchanged; this class never
                // checks them. The listener's case 0 matches this artist branch.
                builder.setPositiveButton(
                    2131951980,
                    RadioAddClickListener(
                        context,
                        owner as ArtistOverviewView,
                        subject as Artist,
                        tracks,
                        position,
                        shuffle,
                        autoPlay,
                        0
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(1))
            }

            else -> {
                val builder = o as androidx.appcompat.app.AlertDialog.Builder
                builder.setTitle(2131951782)
                // Both context and owner are cast to PlaylistActivity here, so a plain Context
                // throws ClassCastException when the dialog is set up, before any button exists.
                builder.setPositiveButton(
                    2131951980,
                    RadioAddClickListener(
                        context as PlaylistActivity,
                        owner as PlaylistActivity,
                        subject as Playlist,
                        tracks,
                        position,
                        shuffle,
                        autoPlay,
                        1
                    )
                )
                builder.setNegativeButton(2131951978, DialogActionListener(22))
            }
        }
        return Unit
    }
}
