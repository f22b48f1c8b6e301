/*
 * Forwards the controller's current content id and playback state to the presenter on each
 * metadata change, and on each state change that differs from the last one seen; the values passed
 * into the callbacks serve only that comparison.
 */
package app.station

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaControllerCompat as SessionGraph
import extensions.first
import extensions.getMediaMetadataCompat
import extensions.getPlaybackStateCompat
import app.notification2.contentId

/**
 * Passes the current metadata and playback state of the media session to the station presenter.
 */
class PlaybackCallback(private val host: FeedScreen) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(value: MediaMetadataCompat?) {
        // With no first controller on the host's session, nothing is forwarded.
        host.mediaSession.first?.let { holder: SessionGraph ->
            host.presenter.updatePlayState(holder.getMediaMetadataCompat()?.contentId(), holder.getPlaybackStateCompat()?.state)
        }
    }

    override fun onPlaybackStateChanged(compat: PlaybackStateCompat?) {
        // Only refresh when the playback state actually changed
        if (compat?.state != host.lastPlaybackState) {
            host.mediaSession.first?.let { holder: SessionGraph ->
                host.presenter.updatePlayState(holder.getMediaMetadataCompat()?.contentId(), holder.getPlaybackStateCompat()?.state)
            }
        }
        // Stored after the comparison even when nothing changed, so the next event is measured
        // against this one.
        host.lastPlaybackState = compat?.state
    }
}
