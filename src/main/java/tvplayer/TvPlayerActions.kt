package tvplayer

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import androidx.activity.OnBackPressedCallback
import com.galraro.presentation.tv.player.view.TvPlayerActivity
import com.google.android.exoplayer2.Player

/** Navigation of the TV player: kind 2 the back key, kind 3 the playback-ended dialog's button; both close it. */
class NavigationAction(private val activity: TvPlayerActivity, val kind: Int) : () -> Unit, (OnBackPressedCallback) -> Unit {
    override fun invoke() = activity.finish()

    override fun invoke(callback: OnBackPressedCallback) = activity.finish()
}

/** Shows the players' state on the controls fragment: kinds 1 and 2 play or pause, 4 a new track choice; kind 1 at a track's end goes on to the next. */
class PlayerUiAction(private val activity: TvPlayerActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        val fragment = activity.playerFragment ?: return
        fragment.playing = activity.player?.playWhenReady ?: false
        fragment.position = activity.player?.currentPosition ?: 0L
        if (kind == 1 && activity.player?.playbackState == Player.STATE_ENDED) fragment.skipToNext()
    }
}

/** Shows where a seek (kind 0 to a place, 1 back, 2 forward) left [player]. */
class SeekAction(private val activity: TvPlayerActivity, private val player: Player, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.playerFragment?.position = player.currentPosition
    }
}

/** On a television, what a screen has just handed the music service to play opens in the TV player, which plays its queue. */
fun Activity.openTvPlayer() {
    val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
    if (uiMode == Configuration.UI_MODE_TYPE_TELEVISION) {
        startActivity(Intent(this, TvPlayerActivity::class.java))
    }
}
