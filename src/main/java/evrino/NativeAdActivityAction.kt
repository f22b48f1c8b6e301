package evrino

import android.view.View
import com.galraro.presentation.evrino.view.RewardNativeAdActivity

/**
 * The native ad screen's view callbacks, chosen by [kind]. 1: the ad slot has been laid out; its
 * width, height and width/height ratio are kept so a loaded video ad can be fitted into it.
 */
class NativeAdActivityAction(val activity: RewardNativeAdActivity, val kind: Int) : (View) -> Unit {

    override fun invoke(slot: View) {
        activity.adWidth = slot.width
        activity.adHeight = slot.height
        // A slot of no height keeps the ratio at 0, which leaves the ad unsized.
        activity.adRatio = if (slot.height != 0) slot.width.toFloat() / slot.height else 0f
    }
}
