package app.premium

import android.view.View
import com.galraro.presentation.subscription.view.InAppBillingActivity

/**
 * The purchase screen's buttons: kind 0 (retry) loads the plans again; 1 (subscribe) and 2 (the
 * home-page variant's subscribe button) show the button's progress and start the purchase of the
 * selected plan, which the presenter begins after refreshing the user.
 */
class ClickHandler(
    val activity: InAppBillingActivity,
    val item: Any?,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> activity.presenter.loadPlans()
            else -> {
                activity.showSubscribeLoading()
                activity.presenter.trackSubscribeTap()
            }
        }
    }
}
