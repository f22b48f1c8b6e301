/*
 * Handles the player queue dialog's buttons, with one instance per button picked by actionId and
 * invoked as a suspend function with the clicked view. Actions 0 to 3 confirm through a dialog,
 * open a playlist sheet or a confirmation, dismiss the dialog, or cycle the repeat mode. Any other
 * id toggles shuffle, unless a settings and token check forbids it.
 */
package app.productpicker

import android.view.View
import app.notification2.ViewUtils
import app.videoplayer.PlaybackQueueManager
import com.galraro.presentation.track.DragDropTrackAdapter
import kotlinx.coroutines.CoroutineScope

class ViewActionCoroutine(
    private val actionId: Int,
    private val view: PlayerQueueDialog
) {

    suspend operator fun invoke(receiver: CoroutineScope, clickedView: View) {
        when (actionId) {
            0 -> {
                with(view.presenter.view) {
                    // The confirm dialog runs QueueDialogAction 3 on this view when the user
                    // accepts.
                    ViewUtils.showConfirmDialog(context, QueueDialogAction(this, 3))
                }
            }
            1 -> {
                view.presenter.apply {
                    // A missing user counts as tier 0. With tiered content on, tiers 0 and 1 get
                    // showConfirmation(true), and tier 2 or above opens the sheet.
                    val hasContentAccess = view.config.tieredContentEnabled &&
                            (facade.userRepository.currentUser?.contentTier ?: 0) < 2
                    if (hasContentAccess) {
                        with(this.view) {
                            showConfirmation(true)
                        }
                    } else {
                        with(this.view) {
                            AddToPlaylistSheet(
                                context,
                                (binding.rvTracks.adapter as DragDropTrackAdapter).tracks.map {
                                    it.id
                                },
                                true,
                                true
                            ).show()
                        }
                    }
                }
            }
            2 -> view.dismiss()
            3 -> {
                view.presenter.view.apply {
                    PlaybackQueueManager.cycleRepeatMode(this.playerController)
                }
            }
            else -> {
                view.presenter.apply {
                    // Missing settings count as limited plays and a missing token counts as
                    // lacking the right, so shuffle is blocked unless the settings allow unlimited
                    // plays or the token grants sequential playback.
                    val isSequentialPlaybackForbidden = (facade.userRepository.getSettings()?.limitPlays ?: true)
                            && facade.authenticationManager.getToken()?.hasSequentialPlaybackRight != true
                    if (isSequentialPlaybackForbidden) {
                        this.view.showConfirmation(false)
                        // Returns before toggling, so a blocked request leaves shuffle unchanged.
                        return
                    }

                    PlaybackQueueManager.toggleShuffle(this.view.playerController)
                }
            }
        }
    }
}
