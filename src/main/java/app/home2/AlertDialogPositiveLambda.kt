package app.home2

import android.content.Context
import android.content.DialogInterface
import com.galraro.data.track.model.Track

/**
 * The "replace the current queue" alert's confirmation: the recent screen's tracks play from
 * [position], shuffled as [flag] says, in place of what was playing.
 */
class AlertDialogPositiveLambda(
    private val context: Context,
    private val view: RecentProductView,
    private val position: Int,
    private val list: List<Track>,
    private val flag: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        view.playQueue(position, list, flag)
    }
}
