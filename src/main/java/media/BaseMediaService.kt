package media

import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat

/**
 * Base of the media services: owns the media session that controllers, the notification and
 * media buttons reach the service through, and hands its token to the media browser.
 */
abstract class BaseMediaService : MediaBrowserServiceCompat() {
    lateinit var mediaSession: MediaSessionCompat

    /** The session this service publishes; a subclass may hand in the app's own. */
    protected open fun createMediaSession(): MediaSessionCompat = MediaSessionCompat(this, javaClass.simpleName)

    override fun onCreate() {
        super.onCreate()
        mediaSession = createMediaSession()
        mediaSession.isActive = true
        sessionToken = mediaSession.sessionToken
    }

    override fun onDestroy() {
        mediaSession.isActive = false
        mediaSession.release()
        super.onDestroy()
    }
}
