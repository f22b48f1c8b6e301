/*
 * Shows an action sheet for the current track when clicked, choosing its callback from the two
 * flags passed to the constructor.
 */
package app.player.callbacks

import android.support.v4.media.MediaMetadataCompat
import android.view.View
import app.productpicker.ActionSheetDialog
import app.productpicker.PickerCallback
import app.notification2.getMid
import app.notification2.ViewUtils.getImageUrl as getSourceId
import analytics.FollowUserReceiver as ActionCallback
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import kotlinx.coroutines.CoroutineScope

class ShowDialogLambda(
    val view: ExpandedPlayerContentView,
    val metadata: MediaMetadataCompat,
    val limitReached: Boolean,
    val premiumGated: Boolean
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, clicked: View?) {
        val p = view.presenter
        val mid = getMid(metadata)
        val sourceId = getSourceId(metadata)
        val playerView = p.view
        // limitReached is checked first, so when both flags are true only the code-25 callback is
        // used. With neither flag set, the sheet gets a PickerCallback built from the track id,
        // the source id and the player view.
        when {
            limitReached -> ActionSheetDialog(playerView.context, ActionCallback(mid, 25)).show()
            premiumGated -> ActionSheetDialog(playerView.context, ActionCallback(mid, 26)).show()
            else -> ActionSheetDialog(playerView.context, PickerCallback(mid, sourceId, playerView, 5)).show()
        }
    }
}
