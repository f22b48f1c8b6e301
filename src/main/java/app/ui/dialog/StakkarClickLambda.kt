/*
 * Handles the three clicks of the stakkar dialog, chosen by branch. Branch 0 opens the banner link
 * after logging a tap, 1 closes the dialog, and any other value refreshes the stakkar through the
 * player service. The body runs with the dialog as receiver, so stakkar, context and the service
 * fields all belong to that dialog.
 */
package app.ui.dialog

import analytics.FollowUserReceiver
import android.net.Uri
import android.view.View
import app.mapping.ActivityActionHandler
import app.notification2.bindService
import app.notification2.startService as sendServiceAction
import app.notification2.openUrl as showWebPage
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlinx.coroutines.CoroutineScope

class StakkarClickLambda(
    private val dialog: StakkarDialog,
    private val branch: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        with(dialog) {
            when (branch) {
                0 -> {
                    // A null or empty bannerUrl makes the tap do nothing; the !! below relies on
                    // this check.
                    if (!stakkar.bannerUrl.isNullOrEmpty()) {
                        analytics.logEvent("stakkar_tap", FollowUserReceiver(stakkar.id, 1))
                        context.showWebPage(Uri.parse(stakkar.bannerUrl!!))
                    }
                }

                1 -> {
                    // showBanner sets shouldUnbind to false; while it is true, action 18 goes to
                    // the player service before the dialog closes.
                    if (shouldUnbind) {
                        context.sendServiceAction(MusicPlayerServiceImpl::class, ActivityActionHandler(18))
                    }
                    dismiss()
                }

                else -> {
                    if (musicPlayerService != null) {
                        musicPlayerService!!.loadStakkar(stakkar.id)
                    } else {
                        // The connection is stored on the dialog so that dismiss can unbind it.
                        // The refresh happens after the service connects.
                        serviceConnection = MusicServiceConnection(this, 1)
                        context.bindService(MusicPlayerServiceImpl::class, serviceConnection!!)
                    }
                }
            }
        }
    }
}
