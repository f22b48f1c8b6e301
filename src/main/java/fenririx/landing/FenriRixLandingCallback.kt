/*
 * Handles the results of FenriRixLandingPresenter's requests, with caseId choosing what to do with
 * each emitted value. Cases 0 and 1 clear queueSource and leave the landing screen, and cases 2
 * and 3 clear profileRefreshSource. Case 4 restores a saved music queue and releases the player
 * service binding. Every other caseId clears homeStateSource.
 */
package fenririx.landing

import android.app.Activity
import android.widget.Toast
import app.callbacks.ResultCallback
import app.notification2.launchActivity as startActivityWithResultCallback
import app.ui.dialog.LoadingDialogHelper
import com.galraro.R
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.service.music.model.SavedTrackQueue

class FenriRixLandingCallback(
    private val presenter: FenriRixLandingPresenter,
    private val caseId: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (caseId) {
            0 -> {
                presenter.queueSource = null
                // When the presenter is initialized, the splash screen is launched with a result
                // callback; otherwise the activity finishes with RESULT_OK.
                if (presenter.initialized) {
                    with(presenter.router) {
                        LoadingDialogHelper.hideLoadingIfShowing()
                        startActivityWithResultCallback(
                            SplashActivity::class,
                            false,
                            ResultCallback(true, this, 3)
                        )
                    }
                } else {
                    with(presenter.router) {
                        LoadingDialogHelper.hideLoadingIfShowing()
                        setResult(Activity.RESULT_OK)
                        finishAfterTransition()
                    }
                }
            }
            1 -> {
                presenter.queueSource = null
                with(presenter.view) {
                    LoadingDialogHelper.hideLoadingIfShowing()
                    Toast.makeText(
                        this,
                        R.string.temp_service_error_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // The splash screen is still launched after the error toast, here with false as
                // the callback's first argument.
                with(presenter.router) {
                    LoadingDialogHelper.hideLoadingIfShowing()
                    startActivityWithResultCallback(
                        SplashActivity::class,
                        false,
                        ResultCallback(false, this, 3)
                    )
                }
            }
            2 -> presenter.profileRefreshSource = null
            3 -> presenter.profileRefreshSource = null
            4 -> {
                // This throws ClassCastException unless the value is a SavedTrackQueue.
                val queue = param as SavedTrackQueue
                with(presenter.view) {
                    musicPlayerService?.restoreQueue(queue)
                    // Unbinding happens only when a connection is held. Nulling both fields
                    // afterwards keeps later code from using or unbinding the released service
                    // again.
                    serviceConnection?.also(this::unbindService)
                    musicPlayerService = null
                    serviceConnection = null
                }
            }
            5 -> presenter.homeStateSource = null
            else -> presenter.homeStateSource = null
        }
    }
}
