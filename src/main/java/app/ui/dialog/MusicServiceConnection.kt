/*
 * Acts as a one-shot service binding for StakkarDialog. On connect it stores the
 * MusicPlayerBinder's service on the dialog, then either prepares the texture view (tag 0) or
 * loads the dialog's stakkar by id (any other tag). In both cases it then unbinds itself and
 * clears the dialog's serviceConnection.
 */
package app.ui.dialog

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import com.bumptech.glide.c_2

class MusicServiceConnection(private val delegate: StakkarDialog, private val tag: Int) : ServiceConnectionListener {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        when(tag) {
            0 -> {
                val musicBinder = binder as MusicPlayerBinder
                delegate.musicPlayerService = musicBinder.service
                // musicPlayerService is assigned before initTextureView runs, so the service is
                // already on the dialog during that call.
                delegate.initTextureView()
                // Unbinding right after the first connect makes this listener single-use. Clearing
                // serviceConnection means the dialog holds no stale reference to it.
                delegate.context.unbindService(this)
                delegate.serviceConnection = null
            }
            else -> {
                val musicBinder = binder as MusicPlayerBinder
                val service = musicBinder.service
                delegate.musicPlayerService = service
                service.loadStakkar(delegate.stakkar.id)
                delegate.context.unbindService(this)
                delegate.serviceConnection = null
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when(tag) {
            0 -> { c_2.s(name) }
            else -> { c_2.s(name) }
        }
    }
}
