// SwitchServiceConnection's kind 7 (quit playback for the profile screen, built only by
// ActionInvokerOtherVersionKinds), moved here verbatim; no code here constructs this kind.
package app.callbacks

import android.content.ComponentName
import android.os.IBinder
import app.player.callbacks.LoopingTrackProductAdapter
import app.player4.MusicPlayerBinder
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.myprofile.view.MyProfileActivity
import app.settings.QuitPlaybackCallback

class SwitchServiceConnectionOtherVersionKinds(private val target: Any, private val kind: Int) {

    fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (kind) {
            7 -> {
                // This connection is never unbound here.
                target as MyProfileActivity
                (binder as MusicPlayerBinder).service
                    .quitPlayback(true, false, QuitPlaybackCallback(target, 0))
            }
        }
    }
}
