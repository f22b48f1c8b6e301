/*
 * Relays media session changes to a PlayerView. Metadata and playback-state updates refresh the
 * view from the session's controller and then unbind or bind every content view. Session events
 * become toasts, dialogs, alerts or content-view notifications. All paths read shared state off
 * the PlayerView, such as its config, controller, content views and sessionReady flag.
 */
package app.player.callbacks

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.notification2.ViewUtils
import extensions.usesStandardPlayer
import app.premium.PremiumDialog
import app.ui.dialog.ModalDialog
import app.ui.dialog.NextTrackAdDialog
import app.ui.dialog.StakkarDialog
import com.galraro.R
import com.galraro.presentation.player.view.PlayerView

internal class PlayerMediaControllerCallback(
    private val playerView: PlayerView
) : MediaControllerCompat.Callback() {


    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // Re-slides at the current offset only when the mini player and content are both allowed
        // and the new metadata's standard-player result differs from customContentFlag. Null
        // metadata compares as null, so it differs from any non-null flag.
        if (playerView.config.isMiniPlayerEnabled && playerView.config.isContentAllowed &&
            metadata?.usesStandardPlayer() != playerView.customContentFlag) {
            playerView.onSlide(playerView.slideOffset, animate = true)
        }
        // With no controller yet, neither the session refresh nor the unbinding happens.
        playerView.mediaSession.controller?.let { mediaController ->
            playerView.updateForSession(mediaController)
            playerView.contentViewsOf.forEach { it.unbindItem(mediaController) }
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        playerView.mediaSession.controller?.let { mediaController ->
            playerView.updateForSession(mediaController)
            playerView.contentViewsOf.forEach { it.bindItem(mediaController) }
        }
    }

    override fun onSessionReady() {
        playerView.mediaSession.controller.let(playerView::updateForSession)
    }

    override fun onSessionEvent(event: String, extras: Bundle?) {
        // Queue notifications reach the content views before the sessionReady check, so they
        // arrive even while the session is not ready.
        if ((event == "queue_change") || (event == "queue_refill")) {
            playerView.contentViewsOf.forEach { it.onQueueChanged() }
        }

        playerView.run {
            // Everything below, toasts and dialogs included, is skipped until the session is
            // ready. Event names not listed fall through the when and do nothing.
            if (!sessionReady) return@run;

            when (event) {
                "show_end_of_queue_reached" -> {
                    ViewUtils.showToast(R.string.all_tracks_played, context, 0)
                }
                "show_skip_limit_reached" -> {
                    ViewUtils.showToast(R.string.no_more_skip_behavior, context, 0)
                }
                "show_ad" -> {
                    NextTrackAdDialog(context).show()
                }
                "show_no_play_right" -> {
                    PremiumDialog(context, false).show()
                }
                "show_no_play_right_for_explicit" -> {

                    ViewUtils.showToast(R.string.no_play_rights_for_explicit_tracks_behavior, context, 0)
                }
                "queue_change" -> {
                    // Without the add-to-queue flag or without extras, a queue_change only
                    // refreshes the content views above.
                    if (extras?.getBoolean("extra_is_add_to_queue") == true)
                        ViewUtils.showToast(R.string.item_added_to_queue, context, 0)
                }
                "on_favourited_status_change" ->
                    extras?.getString("extra_on_favourited_status_message").orEmpty()
                        .let {
                        ViewUtils.showToastMessage(
                            context,
                            it
                            )
                    }
                "show_rating_popup" -> {
                    ModalDialog(context, 3).show()
                }
                "audiobook_update" -> {
                    // Progress defaults to 0 when extras are absent. Bundle.getFloat also returns
                    // 0 for a missing key.
                    val currentBookProgress = extras?.getFloat("audiobook_current_progress") ?: 0f
                    contentViewsOf.forEach {
                        it.onProgressChanged(currentBookProgress)
                    }
                }
                "show_play_limit_reached" -> {
                    // Config can hide the toast, but the premium dialog is shown either way.
                    if (!config.hidePlayLimitToast) {
                        ViewUtils.showToast(R.string.play_limit_reached, context, 0)
                    }

                    PremiumDialog(context, false).show()
                }
                "dranera_waveform_ready" -> {
                    contentViewsOf.forEach { it.onReset() }
                }
                "dranera_error" -> {
                    // Shows a toast only when the error extra holds a string.
                    extras?.getString("extra_dranera_error")
                        ?.let { ViewUtils.showToastMessage(context, it) }
                }
                "show_data_alert" -> {
                    ViewUtils.showAlert(context, IntentConfigurator(25))
                }
                "show_login_session_expired" -> {

                    ViewUtils.showAlert(context, IntentConfigurator(26))
                }
                "show_stakkar" -> {
                    StakkarDialog(context).show()
                }
            }
        }
    }

}
