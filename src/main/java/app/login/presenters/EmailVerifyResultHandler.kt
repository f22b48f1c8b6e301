/*
 * Receives the results of the two requests in EmailVerifyPresenter, with kind choosing the branch:
 * 0 and 1 are success and failure of sending the code, 2 is a successful terms fetch, and any
 * other kind is its failure. Every branch first clears the presenter's matching observable, which
 * reopens that presenter's in-flight guard for a retry. The send branches unlock the address field
 * and swap the spinner back to the label. The fetch branches close the loading dialog held in
 * LoadingDialogHelper.dialog and reset that shared field to null.
 */
package app.login.presenters

import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.webview.view.PDFWebViewActivity
import app.notification2.hideView
import app.notification2.launchActivity
import extensions.rearrangeDownloadedFiles
import app.notification2.showToast
import app.notification2.showView
import extensions.textValue
import app.ui.dialog.LoadingDialogHelper as PrivacyPolicyOrTermsDialog

class EmailVerifyResultHandler(
        val presenter: EmailVerifyPresenter,
        val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when(kind) {
            0 -> {
                presenter.resendObservable = null
                val router = presenter.router
                router.inProgress = false
                router.binding.etEmailAddress.setBackgroundResource(2131230931)
                router.binding.etEmailAddress.isEnabled = true
                router.binding.pbContinue.hideView(null)
                router.binding.tvContinue.showView(null)
                // The address is read again from the field, which was disabled while sending, so
                // the code screen gets the trimmed text that was sent.
                router.launchActivity(EmailOtpActivity::class) {
                    it.putExtra("email_address", router.binding.etEmailAddress.textValue().trim())
                }
            }
            1 -> {
                presenter.resendObservable = null
                val view = presenter.view
                view.inProgress = false
                showToast(2131952205, view, 0)
                view.binding.etEmailAddress.setBackgroundResource(2131230931)
                view.binding.etEmailAddress.isEnabled = true
                view.binding.pbContinue.hideView(null)
                view.binding.tvContinue.showView(null)
            }
            2 -> {
                // Throws ClassCastException if the success value is not a list.
                val list = arg as List<*>
                presenter.verifyObservable = null
                presenter.view
                val dialog = PrivacyPolicyOrTermsDialog.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // the dialog may already be detached from its window
                    }
                }
                // Cleared even when dismiss threw, so a stale dialog is not dismissed again.
                PrivacyPolicyOrTermsDialog.dialog = null
                val router = presenter.router
                val file = router.rearrangeDownloadedFiles(list)
                // When no file comes back, the dialog closes and no document opens.
                if (file != null) {
                    router.launchActivity(PDFWebViewActivity::class, false) { it.putExtra("url_key", file) }
                }
            }
            else -> {
                presenter.verifyObservable = null
                val view = presenter.view
                val dialog = PrivacyPolicyOrTermsDialog.dialog
                if (dialog != null) {
                    try {
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // the dialog may already be detached from its window
                    }
                }
                PrivacyPolicyOrTermsDialog.dialog = null
                showToast(2131952095, view, 0)
            }
        }
    }

}
