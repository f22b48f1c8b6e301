// MultiBroadcastReceiver's types 2 (screen on/off for CategoryTrackListener), 11 (ErrorCallback's
// error task) and 14 (ItemSpanLookup's refresh), moved here verbatim: they come from another version
// of the app, and no project code constructs MultiBroadcastReceiver with these types. The else branch (pausing the
// music service's playback; this version's music service registers no such receiver) came along with them.
package app.constraints

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.broadcast.CategoryTrackListener
import app.layout.ItemSpanLookup
import app.contents.ErrorCallback
import app.errors.ErrorTask
import com.galraro.service.music.MusicPlayerServiceImpl
import app.lanranex.PlaybackController

class MultiBroadcastReceiverOtherVersionKinds(val target: Any, val type: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            2 -> {
                // Only these two actions change the flag; any other action leaves it as it was.
                val isUserPresent = intent!!.action == "android.intent.action.USER_PRESENT"
                val listener = target as CategoryTrackListener
                if (isUserPresent) {
                    listener.screenUnlocked = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    listener.screenUnlocked = false
                }
            }
            11 -> {
                val callback = target as ErrorCallback
                val task = ErrorTask(callback, 2)
                ErrorCallback.executor.execute(task)
            }
            14 -> {
                (target as ItemSpanLookup).refresh()
            }
            else -> {
                // Every type not listed above, including negative ones, lands here; playback is
                // paused only when already playing.
                val controller = (target as MusicPlayerServiceImpl).playbackController
                if (controller.isPlaying) {
                    PlaybackController.pause(5, controller, false)
                }
            }
        }
    }
}
