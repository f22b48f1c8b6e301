package connection

import android.content.ComponentName
import android.os.IBinder
import app.player4.MusicPlayerBinder
import app.service.ServiceConnectionListener
import app.sync.SyncServiceBinder

/**
 * A connection to the music player or sync service that hands the bound service to [onConnected]
 * once it connects.
 */
class BoundServiceConnection<T>(private val onConnected: (T) -> Unit) : ServiceConnectionListener {

    @Suppress("UNCHECKED_CAST")
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val service = when (binder) {
            is MusicPlayerBinder -> binder.service
            is SyncServiceBinder -> binder.service
            else -> return
        }
        onConnected(service as T)
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit
}
