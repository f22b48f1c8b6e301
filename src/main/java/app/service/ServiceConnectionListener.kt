package app.service

import android.content.ComponentName
import android.content.ServiceConnection

/**
 * A connection to one of the app's bound services (music player, sync, video player). A
 * connection that keeps no state about the service needs nothing done when it goes away.
 */
interface ServiceConnectionListener : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {}
}
