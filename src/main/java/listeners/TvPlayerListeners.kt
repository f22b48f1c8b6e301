package listeners

import android.content.DialogInterface
import com.galraro.data.track.model.Track
import com.galraro.presentation.tv.player.view.TvPlayerActivity

/** Kind 10: the TV player's track choice closed, so the screen lets it go. */
class DialogDismissAction(private val activity: TvPlayerActivity, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.trackDialog = null
    }
}

/** Kind 22: the controls fragment shows [track], the one now loading. */
class TrackInfoAction(val kind: Int, private val activity: TvPlayerActivity, private val track: Track) : () -> Unit {
    override fun invoke() {
        activity.playerFragment?.track = track
    }
}
