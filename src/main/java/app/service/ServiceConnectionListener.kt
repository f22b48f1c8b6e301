package app.service

import android.content.ServiceConnection

/**
 * A connection to one of the app's bound services (music player, sync, video player).
 */
interface ServiceConnectionListener : ServiceConnection
