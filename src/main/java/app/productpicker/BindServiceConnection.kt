/*
 * Once the music player service connects, casts the binder to MusicPlayerBinder and asks the
 * service to quit playback, passing a DeferredAction of the same mode as the callback. Mode 0
 * keeps the app and releases, while any other mode quits the app without releasing.
 */
package app.productpicker

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.galraro.data.track.model.Track

class BindServiceConnection constructor(
    private val owner: BottomSheetProductPicker,
    private val tracks: List<Track>,
    private val source: Int
) : ServiceConnectionListener {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when (source) {
            // The cast throws if the bound service returns any other binder type.
            0 -> (binder as MusicPlayerBinder).let {
                it.service.quitPlayback(
                    quitApp = false,
                    release = true,
                    callback = DeferredAction(owner, tracks, 0)
                )
            }
            else -> (binder as MusicPlayerBinder).let {
                it.service.quitPlayback(
                    quitApp = true,
                    release = false,
                    callback = DeferredAction(owner, tracks, 1)
                )
            }
        }
    }

    /**
     * Disconnection is ignored in both modes.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        when (source) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
