/*
 * Passes media session changes to the home view by reading the current track id and playback state
 * again from the session's controller, not from the values passed in. Playback-state events are
 * compared with the view's lastPlaybackState, which this class updates after every such event.
 */
package app.home2

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.notification2.ViewUtils
import com.galraro.presentation.main.view.HomeView

class HomeMediaControllerCallback(private val homeView: HomeView) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        val connector = homeView.mediaSession.controller
        if (connector != null) {
            val currentMetadata = connector.metadata
            // The id is null when the controller holds no metadata, and notifyPlaybackState
            // receives it as it is.
            val productId = if (currentMetadata != null) ViewUtils.getTrackId(currentMetadata) else null
            val playbackState = connector.playbackState
            homeView.notifyPlaybackState(productId, playbackState?.state)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        val newState: Int? = state?.state
        // Only refresh when the playback state actually changed.
        if (newState != homeView.lastPlaybackState) {
            val connector = homeView.mediaSession.controller
            if (connector != null) {
                val currentMetadata = connector.metadata
                val productId = if (currentMetadata != null) ViewUtils.getTrackId(currentMetadata) else null
                val playbackState = connector.playbackState
                homeView.notifyPlaybackState(productId, playbackState?.state)
            }
        }
        // Recorded even when the controller is null or the state did not change, so PLAYING
        // followed by PLAYING refreshes only once. A null state is stored as null.
        homeView.lastPlaybackState = state?.state
    }
}
