/*
 * Handles the account-creation request made in CreateAccountPresenter. Kind 0 is the success
 * handler and any other kind is the error handler. Both clear presenter.authRepository, so a new
 * submit is accepted and onResume does not resubscribe. On success the status goes into
 * presenter.result, and a confirmation dialog or a terms sheet is shown. It then logs and starts
 * credential collection in the activity's lifecycleScope. On error the form is unlocked and the
 * progress indicator swaps back to the label.
 */
package app.login.presenters

import androidx.lifecycle.lifecycleScope
import app.account.status.AccountCreationStatus as AccountCreationStatusHolder
import app.callbacks3.CreateAccountCallback as CreateAccountDialogCallback
import app.callbacks3.CreateAccountLifecycleCollector
import app.callbacks3.CreateAccountViewInflater
import app.credential.loader.CredentialLoader
import app.dispatch4.Logger
import app.notification2.ViewUtils
import app.productpicker.ExpandableSheetDialog
import app.service.ConfirmationDialog
import com.galraro.R
import kotlinx.coroutines.launch

class CreateAccountCallback(
    private val presenter: CreateAccountPresenter,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val response = p1 as AccountCreationStatusHolder
                presenter.authRepository = null
                // navigateByResult reads this status later to choose the next screen.
                presenter.result = response.status
                val view = presenter.view
                // The config flag decides between the confirmation dialog and the expandable terms
                // sheet. Only one of them is shown.
                if (view.config.showConfirmationDialog) {
                    val onSuccess = CreateAccountDialogCallback(1, view)
                    val confirmationDialog = ConfirmationDialog(view, onSuccess)
                    confirmationDialog.show()
                } else {
                    val sheetView = CreateAccountViewInflater(view, 1)
                    val sheet = ExpandableSheetDialog(
                        view,
                        R.layout.dialog_terms_and_conditions,
                        null,
                        { sheetView.invoke() }
                    )
                    sheet.show()
                }
                val providerName = "Credential Manager"
                val action = "Show Credential Manager UI"
                val envelope = "$providerName --> CreateAccountActivity --> $action"
                Logger.log(envelope)
                val loader = CredentialLoader(view)
                val binding = CreateAccountLifecycleCollector(view, loader)
                // Because the collection runs in lifecycleScope, it is cancelled when the
                // activity's lifecycle is destroyed.
                view.lifecycleScope.launch { binding.collect() }
            }
            else -> {
                // The cast only checks the type; the throwable itself is not used beyond this.
                p1 as Throwable
                presenter.authRepository = null
                val view = presenter.view
                ViewUtils.showToast(R.string.error_creating_account, view, 0)
                // This undoes onSubmitClick's lock by re-enabling the password field and the
                // create button. The progress bar then fades out and the create label fades in.
                view.isFormSubmitting = false
                view.binding.etPassword.setEnabled(true)
                view.binding.btnCreate.setEnabled(true)
                val progress = view.binding.pbCreate
                val firstAnimation = null
                ViewUtils.fadeOut(progress, firstAnimation)
                val label = view.binding.tvCreate
                val secondAnimation = null
                ViewUtils.fadeIn(label, secondAnimation)
            }
        }
    }
}
