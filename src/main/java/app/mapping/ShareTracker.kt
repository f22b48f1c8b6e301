/*
 * Reports the app-share analytics event once per stored preference, and exposes the media cache to
 * share code.
 */
package app.mapping

import app.cache2.MediaCacheManager
import com.galraro.data.playlist.PlaylistRepository
import com.galraro.data.user.UserRepository
import share.ShareRepository

// Tracks App Share
class ShareTracker(val userRepository: UserRepository,
                   val shareRepository: ShareRepository,
                   val playlistRepository: PlaylistRepository,
                   val cacheRepository: MediaCacheManager){

    fun trackShareDone()
    {
        val preferences = userRepository.preferences
        // The preference key is checked before anything else, so once it exists every later call
        // returns at once. With no current user, nothing is sent or stored, so a later call can
        // still report the event.
        if (preferences.containsKey("track_share_done")) {
            return
        }
        val user = userRepository.currentUser ?: return

        userRepository.analytics.trackShareDone(user)
        userRepository.preferences.putEncrypted("track_share_done", true.toString())
    }

    /** The media cache, under the name the story share dialog writes its images through. */
    val fileManager: MediaCacheManager
        get() = cacheRepository
}
