/*
 * Mirrors the media controller's metadata and playback-state changes into the ad dialog. While the
 * active track's position equals nextTrackPosition, each new playback position updates a countdown
 * label and reports progress to every pending callback. A change to any other track ends the ad
 * for those callbacks, unregisters playbackListener, and then either shows the ad player with its
 * close button or dismisses the dialog. The class keeps no state of its own. The dialog's
 * lastTimeoutMs and adIndex remember the last position and state seen, so repeated events are not
 * reported twice.
 */
package app.ui.dialog

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import app.notification2.fadeIn
import app.extensions.getTrackPosition
import app.notification2.hideView
import app.notification2.showView
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class MediaSessionCallback(val adDialog: NextTrackAdDialog) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        val trackPosition = metadata?.getTrackPosition()
        // Metadata for the awaited track changes nothing. Metadata for any other track, or null
        // metadata while nextTrackPosition is non-null, ends the ad phase.
        if (trackPosition == adDialog.nextTrackPosition) return

        adDialog.pendingNextTrack = false
        adDialog.playbackListener?.let {
            adDialog.mediaSession.controller.unregisterCallback(it)
        }
        adDialog.pendingItems.forEach { callback -> adDialog.adMediaInfo?.let { callback.onEnded(it) } }
        adDialog.binding.tvCountDown.hideView()
        // Measuring with UNSPECIFIED specs gives the container a measured width even before
        // layout, so the zero check below can tell whether there is anything to show.
        adDialog.binding.container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (adDialog.adStarted && adDialog.binding.container.measuredWidth > 0) {
            adDialog.binding.adPlayerView.fadeIn(onEnd = null)
            adDialog.binding.buttonClose.showView(null)
        } else {
            adDialog.dismiss()
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        if (state.position != adDialog.lastTimeoutMs) {
            val activeQueueItemId = adDialog.mediaSession.controller?.metadata?.getTrackPosition()
            if (activeQueueItemId == adDialog.nextTrackPosition) {
                adDialog.lastTimeoutMs = state.position

                // For example, countDownMs 30,000 at position 12,500 leaves 17,500 ms.
                val remainingMillis = adDialog.countDownMs - state.position
                if (remainingMillis > 0) {
                    adDialog.pendingItems.forEach { callback ->
                        adDialog.adMediaInfo?.let {
                            callback.onAdProgress(it, VideoProgressUpdate(adDialog.lastTimeoutMs, adDialog.countDownMs))
                        }
                    }
                    adDialog.binding.buttonClose.hideView()
                    adDialog.binding.tvCountDown.showView(null)

                    // Remaining time as h:mm:ss, or m:ss under an hour
                    val remainingSecs = remainingMillis / 1_000
                    val remainingHours = remainingSecs / 3_600
                    val remainingMins = (remainingSecs / 60) - (remainingHours * 60)
                    // As a trace, 3,725,000 ms gives 3,725 s, 1 h, 2 min (62 − 60) and 5 s (3,725
                    // − 120 − 3,600), shown as "1:02:05". 65,000 ms gives "1:05".
                    val remainingSecs2 = remainingSecs - (remainingMins * 60) - (remainingHours * 3_600)

                    val sb = StringBuilder()
                    if (remainingHours > 0) sb.append(remainingHours).append(":")

                    if (remainingMins >= 10L) {
                        sb.append(remainingMins)
                    } else {
                        // Minutes get a leading zero only when an hour field comes before them.
                        if (sb.isNotEmpty()) sb.append(0)
                        sb.append(remainingMins)
                    }

                    sb.append(":")
                    if (remainingSecs2 < 10L) sb.append(0)
                    sb.append(remainingSecs2)
                    adDialog.binding.tvCountDown.text = sb.toString()
                } else {
                    // When the countdown runs out, the close button takes the place of the label.
                    adDialog.binding.buttonClose.showView(null)
                    adDialog.binding.tvCountDown.hideView()
                    adDialog.pendingNextTrack = false
                }
            }
        }
        // adIndex holds the previous playback state, so load and play are reported once, on the
        // transition into STATE_PLAYING, rather than on every update while playing.
        if (state.state != adDialog.adIndex) {
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                val trackPosition = adDialog.mediaSession.controller?.metadata?.getTrackPosition()
                if (trackPosition == adDialog.nextTrackPosition) {
                    adDialog.pendingItems.forEach { callback -> adDialog.adMediaInfo?.let { callback.onLoaded(it) } }
                    adDialog.pendingItems.forEach { callback -> adDialog.adMediaInfo?.let { callback.onPlay(it) } }
                }
            }
        }
        // This is stored on every call so the next call compares against the latest state.
        adDialog.adIndex = state.state
    }
}
