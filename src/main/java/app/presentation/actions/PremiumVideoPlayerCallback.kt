/*
 * Handles single-argument callbacks of the premium video player, choosing the behaviour by the
 * action code fixed at construction and casting the argument to whatever that code expects. Code 8
 * wires a product list adapter to new instances of this class with codes 2 and 3, so adapter label
 * and secondary-click events come back here. Code 6 returns a Boolean and every other branch
 * returns Unit. Any code not listed, including 0 and 1, treats the argument as an Intent, sets its
 * action to "action_seek" and adds the seek bar progress as a Long extra, which is null when the
 * seek bar is absent.
 */
package app.presentation.actions

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import bottomsheet.BottomSheetOption
import app.contents.CardShape
import app.notification2.hideSystemUI
import util.isLandscape
import app.notification2.putExtras as putFromPairs
import app.notification2.showAndFade
import app.notification2.unbindService
import app.productlist.adapter.ProductListAdapter
import app.productpicker.BottomSheetProductPicker
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl

/**
 * Single-argument callbacks of the premium video player, selected by [action].
 */
class PremiumVideoPlayerCallback(private val activity: PremiumVideoPlayerActivity, private val action: Int) :
    (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (action) {
            2 -> {
                activity.presenter.sessionChange(it as Track)
                Unit
            }
            3 -> {
                // Controls are hidden before the product picker opens over the player.
                activity.hideControls()
                BottomSheetProductPicker(activity, ProductPickerLambda(activity, it as Track)).show()
                Unit
            }
            4 -> {
                activity.layoutBinding.previewImage?.run {
                    showAndFade()
                    setImageBitmap(it as Bitmap)
                }
                Unit
            }
            5 -> {
                if (activity.isLandscape()) activity.window.hideSystemUI()
                // System UI is hidden in landscape whatever the flag. Only false clears
                // pausedForBackground and unbinds the video service.
                if (!(it as Boolean)) {
                    activity.pausedForBackground = false
                    activity.unbindService(PremiumVideoPlayerServiceImpl::class, PlayerIntentConfigurer(9))
                }
                Unit
            }

            6 -> {
                // The result reports whether the option was handled: true after toggling the
                // favourite for add or remove, false for every other option.
                when (it as BottomSheetOption) {
                    BottomSheetOption.ADD_TO_COLLECTION, BottomSheetOption.REMOVE_FROM_COLLECTION -> {
                        activity.presenter.toggleFavorite()
                        true
                    }
                    else -> false
                }
            }
            7 -> {
                activity.unbindService(PremiumVideoPlayerServiceImpl::class, SpeedAdjustIntentLambda(it as Float))
                Unit
            }
            8 -> {
                (it as ProductListAdapter).let {
                    it.setDisplayType(CardShape.LANDSCAPE)
                    // The list is read-only exactly when the adapter's config is not editable.
                    it.readOnly = !it.config.isEditable
                    // These casts are unchecked, so an item of the wrong type fails only when code
                    // 2 or 3 casts it to Track.
                    it.labelFormatter = PremiumVideoPlayerCallback(activity, 2) as (Any?) -> Any?
                    it.onSecondaryClick = PremiumVideoPlayerCallback(activity, 3) as (Product) -> Unit
                }
                Unit
            }
            9 -> {
                // Checked in order: a visible info panel brings the controls back, otherwise
                // landscape is locked, and only in portrait does the activity finish.
                when {
                    activity.layoutBinding.infoScrollView?.visibility == View.VISIBLE -> activity.revealControls()
                    activity.isLandscape() -> activity.lockLandscape()
                    else -> activity.finishAfterTransition()
                }
                Unit
            }
            else -> {
                (it as Intent).setAction("action_seek").putFromPairs(
                    "action_seek" to activity.playerBinding.seekBar?.progress?.toLong()
                )
                Unit
            }
        }
    }
}
