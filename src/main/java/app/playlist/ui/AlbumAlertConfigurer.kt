/*
 * Fills an AlertBuilder, when invoked, with a message, a positive button whose AlertActionCallback
 * receives the stored track list and playback options, and a negative button backed by
 * DialogActionListener. The kind value decides whether the holders and media are cast to the
 * playlist or the album types, so callers must pass objects that match it.
 */
package app.playlist.ui

import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.ads.LifecycleActivity
import app.callbacks.DialogActionListener
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.playlist.view.PlaylistActivity

/**
 * With kind 0 both holders must be PlaylistActivity and media a Playlist or null; with any other
 * kind they must be AlbumActivity and an Album or null. A mismatch throws ClassCastException only
 * when invoke runs, not at construction.
 */
class AlbumAlertConfigurer(
    private val activityHolder: LifecycleActivity,
    private val targetHolder: LifecycleActivity,
    private val media: Any?,
    private val tracks: ArrayList<Track>,
    private val startIndex: Int?,
    private val shuffle: Boolean,
    private val repeat: Boolean,
    private val autoPlay: Boolean,
    private val kind: Int
) : Function1<AlertBuilder, Unit> {

    /**
     * Only sets up the builder and neither creates nor shows the dialog, so the caller decides
     * when that happens.
     */
    override fun invoke(builder: AlertBuilder) {
        // Both branches use the same message and button labels. They differ only in the casts, the
        // AlertActionCallback mode (0 or 1) and the negative DialogActionListener mode (21 or 25).
        when (kind) {
            // Only exactly 0 reaches the playlist branch; negative and all other values fall
            // through to the album branch.
            0 -> {
                builder.setMessage(2131951782)
                builder.setPositiveButton(2131951980, AlertActionCallback(
                    activityHolder as PlaylistActivity,
                    targetHolder as PlaylistActivity,
                    media as Playlist?,
                    tracks,
                    startIndex,
                    shuffle,
                    repeat,
                    autoPlay,
                    0
                ))
                builder.setNegativeButton(2131951978, DialogActionListener(21))
            }
            else -> {
                builder.setMessage(2131951782)
                builder.setPositiveButton(2131951980, AlertActionCallback(
                    activityHolder as AlbumActivity,
                    targetHolder as AlbumActivity,
                    media as Album?,
                    tracks,
                    startIndex,
                    shuffle,
                    repeat,
                    autoPlay,
                    1
                ))
                builder.setNegativeButton(2131951978, DialogActionListener(25))
            }
        }
    }
}
