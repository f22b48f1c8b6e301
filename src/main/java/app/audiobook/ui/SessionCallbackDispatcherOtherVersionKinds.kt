// Kinds 4 and 10 of SessionCallbackDispatcher, from another version: kind 4 watched the rating of the
// track on a RatingView (no such view stands in this version), kind 10 kept the playback
// notification in step (this version's MediaNotificationManager registers its own session
// callback). No constructor call here builds either kind.
package app.audiobook.ui

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import extensions.getMediaId
import extensions.getTrackId
import app.notification2.isNullOrEmpty
import extensions.getMediaKey
import rating.RatingView
import app.player4.MediaNotificationManager
import extensions.getRating
import app.notification2.removeForeground as stopForegroundService
import com.galraro.application.TunedApplication

/**
 * kind picks the target's type. Kind 4 casts target to a RatingView and kind 10 to a
 * MediaNotificationManager. With any other kind, both callbacks do nothing, so target must match
 * kind or the cast throws.
 */
class SessionCallbackDispatcherOtherVersionKinds(
    val target: Any,
    val kind: Int
) {

    fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        when (kind) {
            4 -> if (metadata != null) {
                // Metadata without a media key ends the callback here, and the view's recorded
                // track and rating stay as they were.
                val itemId = metadata.getMediaKey().takeUnless { it.isNullOrEmpty() } ?: return
                val mediaId = metadata.getMediaId()
                val currentId = metadata.getTrackId()
                val view = target as RatingView
                // Only metadata for the media the view already shows is handled. Metadata for any
                // other media id is ignored.
                if (mediaId != null && view.currentMediaId == mediaId) {
                    // -1 means the view has no track recorded yet, so the first metadata for this
                    // media goes to the else branch.
                    val hasId = view.currentTrackId != -1
                    if (hasId && view.currentTrackId == currentId) {
                        val rating = metadata.getRating()
                        // The rating changed for the track already shown. The presenter gets a
                        // fresh view state, and its pending and update subscriptions are disposed
                        // before a new update subscription is stored, so only one stays live.
                        if (rating != view.currentRating) {
                            val presenter = view.presenter
                            presenter.viewState = presenter.createViewState()
                            presenter.pendingDisposable?.dispose()
                            presenter.updatesDisposable?.dispose()
                            presenter.updatesDisposable = presenter.subscribeToUpdates()
                        }
                        view.currentRating = rating
                    } else {
                        view.currentTrackId = currentId
                        view.currentRating = metadata.getRating()
                    }
                }
            }

            10 -> {
                // Null or empty metadata takes the service out of the foreground. Any other
                // metadata rebuilds the notification.
                val isEmpty = metadata.isNullOrEmpty()
                val manager = target as MediaNotificationManager
                if (isEmpty) {
                    manager.service.stopForegroundService()
                } else {
                    manager.updateNotification()
                }
            }
        }
    }

    fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        when (kind) {
            10 -> {
                val manager = target as MediaNotificationManager
                val context = manager.service.applicationContext as TunedApplication
                // While the application context is not ready and the manager is not in the
                // foreground, the notification is rebuilt on every state callback, whatever the
                // state holds.
                if (!context.contextReady && !manager.isForeground) {
                    manager.updateNotification()
                }
                if (state != null) {
                    val lastState = manager.lastState
                    val positionMs = state.position
                    val playbackState = state.state
                    // The notification is rebuilt only when the state or position differs from the
                    // last stored pair. For example, with stored (3, 1000 ms), another (3, 1000)
                    // does nothing, while (3, 2000) rebuilds and stores 2000.
                    if (lastState != playbackState || manager.lastPositionMs != positionMs) {
                        manager.updateNotification()
                        manager.lastState = playbackState
                        manager.lastPositionMs = positionMs
                    }
                }
            }
        }
    }
}
