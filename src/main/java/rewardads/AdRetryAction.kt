package rewardads

import com.galraro.presentation.evrino.view.RewardNativeAdActivity

/**
 * A retry of the native ad screen, chosen by [kind]. 2: after ten loads in a row gave no video ad,
 * the next load is posted to run later on the screen, unless the screen is gone by then.
 */
class AdRetryAction(val activity: RewardNativeAdActivity, val kind: Int) : Runnable {

    override fun run() {
        if (!activity.destroyed && !activity.isFinishing) {
            activity.loadAd()
        }
    }
}
