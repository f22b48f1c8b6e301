package app.playlist.ui

import android.content.DialogInterface
import app.ads.LifecycleActivity
import com.galraro.data.track.model.Track

/**
 * The "play from here?" alert's confirmation on the playlist (mode 0) and album (any other mode)
 * screens: starts [tracks] through the player service as the screen would have had nothing been
 * playing (ServiceBindAction of the same mode, which quits the current playback first).
 */
class AlertActionCallback(
    private val activityHolder: LifecycleActivity,
    private val targetHolder: LifecycleActivity,
    private val media: Any?,
    private val tracks: ArrayList<Track>,
    private val startIndex: Int?,
    private val shuffle: Boolean,
    private val repeat: Boolean,
    private val autoPlay: Boolean,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ServiceBindAction(activityHolder, targetHolder, media, tracks, startIndex, shuffle, repeat, autoPlay, mode).invoke()
    }
}
