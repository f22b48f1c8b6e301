/*
 * Handles the outcomes of SplashPresenter's refresh and status requests, each handler instance
 * fixed to one role by its type and given the success value or the error. Every branch first
 * clears the presenter's matching flow field; a status that blocks the start shows a dialog on the
 * presenter's view, while any other status is stored and lets the presenter continue its flow.
 */
package app.login.state

import com.galraro.R
import app.factory2.SplashDialogIntentFunction
import app.notification2.showAlertDialog
import app.notification2.showToast
import app.ui.dialog.ModalDialog

// Result and error callbacks of SplashPresenter, chosen by type
class SplashResultHandler(private val presenter: SplashPresenter, private val type: Int) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
                // Type 0 takes the refresh result, 1 the refresh error, 2 the status result, and
                // any other value the status error.
                when (type) {
                        0 -> {
                                // The refresh result must be a Boolean; false clears the flow
                                // without any message.
                                val succeeded = p1 as Boolean
                                presenter.refreshFlow = null
                                if (succeeded) {
                                        showToast(R.string.login_succeeded, presenter.view, 1)
                                }
                        }
                        1 -> {
                                // The refresh error is only absorbed: the flow is cleared and
                                // nothing is shown.
                                presenter.refreshFlow = null
                        }
                        2 -> {
                                val result = p1 as SplashStatusResult
                                presenter.statusFlow = null
                                // Each blocking state keeps its dialog on the view and neither
                                // stores the result nor continues the flow.
                                when (result.status) {
                                        LoginState.NO_NETWORK -> {
                                                val view = presenter.view
                                                view.dialog = showAlertDialog(view, SplashDialogIntentFunction(view, 4))
                                        }
                                        LoginState.SERVICE_STOPPED -> {
                                                val view = presenter.view
                                                view.dialog = showAlertDialog(view, SplashDialogIntentFunction(view, 1))
                                        }
                                        LoginState.SERVICE_NOT_AVAILABLE -> {
                                                val view = presenter.view
                                                view.dialog = showAlertDialog(view, SplashDialogIntentFunction(view, 2))
                                        }
                                        LoginState.REQUIRE_UPDATE -> {
                                                val view = presenter.view
                                                // A required update uses a ModalDialog, kept in
                                                // updateDialog rather than dialog.
                                                val updateDialog = ModalDialog(view)
                                                updateDialog.show()
                                                view.updateDialog = updateDialog
                                        }
                                        LoginState.SUGGEST_UPDATE -> {
                                                val view = presenter.view
                                                view.dialog = showAlertDialog(view, SplashDialogIntentFunction(view, 0))
                                        }
                                        else -> {
                                                // The result is stored and loading ended before the
                                                // message is handled and the flow continues; a null
                                                // message skips handleMessage.
                                                presenter.statusResult = result
                                                presenter.isLoading = false
                                                val message = result.message
                                                if (message != null) {
                                                        presenter.handleMessage(message)
                                                }
                                                presenter.continueFlow()
                                        }
                                }
                        }
                        else -> {
                                // Any failed status request ends in the same dialog variant,
                                // whatever the error, and the flow does not continue.
                                presenter.statusFlow = null
                                val view = presenter.view
                                view.dialog = showAlertDialog(view, SplashDialogIntentFunction(view, 3))
                        }
                }
        }
    }
