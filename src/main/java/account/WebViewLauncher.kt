/*
 * Handles the outcome of a document request for DocumentPresenter. Kind 0 receives a document
 * address and opens it in PDFWebViewActivity, and any other kind shows an error toast. Both paths
 * first clear the presenter's pending request and close the shared progress dialog.
 */
package account

import android.app.Dialog
import android.content.Context
import android.view.View
import com.galraro.presentation.webview.view.PDFWebViewActivity
import dialogs.ProgressDialogs
import app.notification2.ViewUtils as Extensions
import intents.IntentSetup
import kotlin.Unit
import kotlin.jvm.functions.Function1
import settingsview.DocumentScreen

class WebViewLauncher(val presenter: DocumentPresenter, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(s: Any?) {
        when(kind) {
            0  -> {
                val uri = s as String
                presenter.run {
                    // The pending request is cleared before the screen is opened, in both
                    // branches.
                    pendingRequest = null
                    currentView()
                }
                dismissProgress()
                val view: View = presenter.requireView() as DocumentScreen
                val context: Context = view.context

                Extensions.startActivity(
                        context, PDFWebViewActivity::class, false, IntentSetup(9, uri, view)
                )
            }
            else -> {
                val view: View = presenter.run {
                    pendingRequest = null
                    currentView() as DocumentScreen
                }
                dismissProgress()
                val context: Context = view.context
                Extensions.showToast(2131953149, context, 0)
            }
        }

    }

    /**
     * Errors from dismiss are ignored, and the shared reference is always reset to null, even when
     * no dialog was showing.
     */
    private fun dismissProgress() {
        val dialog: Dialog? = ProgressDialogs.dialog
        if (dialog != null) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }
        ProgressDialogs.dialog = null
    }

}
