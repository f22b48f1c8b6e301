/*
 * Sets up two callbacks for the premium video player screen. The first fills a product picker
 * bottom sheet with the current track, the player's current playback speed and three player
 * callbacks. The second writes the intent extras that ask a product list for videos similar to
 * that track.
 */
package app.presentation.actions

import android.content.Intent
import app.contents.CardShape
import app.notification2.ViewUtils
import app.productpicker.BottomSheetProductPicker
import bottomsheet.ProductPickerType as ProductType2
import com.galraro.data.track.model.Track
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import app.presentation.actions.PremiumVideoPlayerCallback as PlayerCallbackLambda

class `ProductPickerLambda`(
    val activity: PremiumVideoPlayerActivity,
    val track: Track
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // The argument is cast without a check, so passing anything other than a
        // BottomSheetProductPicker throws ClassCastException.
        with(p1 as BottomSheetProductPicker) {
            itemType = ProductType2.PREMIUM_VIDEO_PLAYER
            product = track
            // The speed is read from the live player, so the player view must already hold a
            // player when the picker is configured.
            playbackSpeed = activity.playerBinding.playerView.player!!.playbackParameters.speed
            onDismissed = PlayerCallbackLambda(activity, 5) as (Boolean) -> Unit
            onActionSelected = PlayerCallbackLambda(activity, 6)
            productObserver = PlayerCallbackLambda(activity, 7)
        }
    }
}

class `SimilarVideosIntentLambda`(
    val activity: PremiumVideoPlayerActivity,
    val track: Track
) : (Intent) -> Unit {
    override fun invoke(p1: Intent) {
        // The track's id becomes the list id, and the landscape card shape value becomes the
        // display type.
        ViewUtils.putExtras(
            p1,
            "activity_name" to activity.getString(2131953014),
            "product_list_type" to "VIDEO_SIMILAR",
            "product_list_id" to track.id,
            "item_display_type" to CardShape.LANDSCAPE.value
        )
    }
}
