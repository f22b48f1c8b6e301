/*
 * Handles the player service binding. On connect it casts the binder to MusicPlayerBinder and
 * calls quitPlayback with two false flags and a CoverLoadedAction carrying activity, track and
 * autoPlay. On disconnect it passes the component name to c_2.s.
 */
package app.mydownloads2

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2
import com.galraro.data.track.model.Track
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

class PlayerServiceConnection(
    val activity: MyDownloadsActivity,
    val track: Track,
    val autoPlay: Boolean,
): ServiceConnectionListener {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        (binder as MusicPlayerBinder).service.quitPlayback(
            false,
            false,
            CoverLoadedAction(0, activity, track, autoPlay)
        )
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        c_2.s(name)
    }
}
