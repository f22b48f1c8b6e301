package media

import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat

/**
 * Base of the media services: owns the media session that controllers, the notification and
 * media buttons reach the service through, and hands its token to the media browser.
 */
abstract class BaseMediaService : MediaBrowserServiceCompat() {
    lateinit var mediaSession: MediaSessionCompat
    private var ownSession = false

    /** The session this service publishes; a subclass may hand in the app's own, which outlives the service. */
    protected open fun createMediaSession(): MediaSessionCompat =
        MediaSessionCompat(this, javaClass.simpleName).also { ownSession = true }

    override fun onCreate() {
        super.onCreate()
        mediaSession = createMediaSession()
        mediaSession.isActive = true
        sessionToken = mediaSession.sessionToken
    }

    override fun onDestroy() {
        mediaSession.isActive = false
        if (ownSession) mediaSession.release()
        super.onDestroy()
    }
}
