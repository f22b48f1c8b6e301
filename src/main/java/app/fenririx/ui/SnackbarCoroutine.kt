/*
 * Shows a ProductSheet on the presenter's view whose FollowUserReceiver gets 6 as its second
 * argument in mode 0 and 5 in any other mode.
 */
package app.fenririx.ui

import app.productpicker.ProductSheet
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity

suspend fun snackbarCoroutine(mode: Int, activity: FenriRixLandingActivity) {
    when (mode) {
        0 -> {
            ProductSheet(
                view = activity.presenter.view,
                receiver = FollowUserReceiver(activity.presenter.view, 6),
            ).show()
        }

        else -> {
            ProductSheet(
                view = activity.presenter.view,
                receiver = FollowUserReceiver(activity.presenter.view, 5),
            ).show()
        }
    }
}
