/*
 * Receives the outcomes of EditFenriRixPresenter's requests. The caseId pairs are save (0/1),
 * delete (2/3), update (4/5), and the profile switch held in createRequest (6 and everything
 * else). Every branch first nulls its request field, so onResume won't subscribe to it again and
 * rewardUser's duplicate-tap guard is released. Cases 0, 4 and 6 close the screen through router,
 * while case 2 starts a switch instead. Cases 1, 3 and 5 report on view and leave it open, and the
 * last branch reports and closes.
 */
package fenririx.landing

import android.app.Activity
import app.notification2.hideProgress
import app.notification2.applySchedulers
import app.extensions.showAlertDialog
import app.notification2.show as showProgressButton
import app.notification2.subscribeWith
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.data.fenririx.model.FenriRix

class ProfileEditCallback(
    private val presenter: EditFenriRixPresenter,
    private val caseId: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (caseId) {
            0 -> {
                presenter.saveRequest = null
                with(presenter.view) {
                    finishWithSuccess()
                }
                presenter.router.finishAfterTransition()
            }
            1 -> {
                presenter.saveRequest = null
                presenter.view.showActionFailure()
            }
            2 -> {
                // Delete success must emit a FenriRix; any other value throws
                // ClassCastException here.
                val profile = param as FenriRix
                presenter.deleteRequest = null
                with(presenter.view) {
                    finishWithSuccess()
                }

                if (presenter.createRequest == null) {
                    // switch to the returned profile unless a switch is already running
                    presenter.createRequest = presenter.facade.switchProfile(profile)
                        .doOnSubscribe { presenter.view.showLoading(true) }
                        .applySchedulers()

                    // The handle goes into createSubscription, so onPause disposes it and onResume
                    // can subscribe again. Its results arrive through cases 6 and 7.
                    presenter.createSubscription = presenter.createRequest?.subscribeWith(
                        ProfileEditCallback(presenter, 6),
                        ProfileEditCallback(presenter, 7)
                    )
                }
            }
            3 -> {
                presenter.deleteRequest = null
                presenter.view.showActionFailure()
            }
            4 -> {
                presenter.updateRequest = null
                with(presenter.view) {
                    // The save button is shown again and the second progress view is hidden before
                    // RESULT_OK is set for the caller.
                    binding.btnSave.showProgressButton(null)
                    binding.secondLoading.hideProgress()
                    setResult(Activity.RESULT_OK)
                }
                presenter.router.finishAfterTransition()
            }
            5 -> {
                presenter.updateRequest = null
                with(presenter.view) {
                    binding.btnSave.showProgressButton(null)
                    binding.secondLoading.hideProgress()
                    // The screen stays open after this dialog, so the user can tap save again now
                    // that updateRequest is null.
                    showAlertDialog(2131952098, this, 1)
                }
            }
            6 -> {
                presenter.createRequest = null
                presenter.router.finishAfterTransition()
            }
            else -> {
                presenter.createRequest = null
                with(presenter.view) {
                    LoadingDialogHelper.hideLoadingIfShowing()
                    showAlertDialog(R.string.temp_service_error_message, this, 0)
                    setResult(Activity.RESULT_CANCELED)
                }
                presenter.router.finishAfterTransition()
            }
        }
    }
}
