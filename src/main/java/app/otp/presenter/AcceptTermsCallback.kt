/*
 * Handles the outcome of the terms load started by AcceptTermsPresenter: kind 0 receives the
 * loaded list and any other kind the error. Both branches first clear the presenter's pendingLoad,
 * so the next onResume does not subscribe to a finished load, and then swap the terms spinner back
 * for the terms text.
 */
package app.otp.presenter

import com.galraro.R
import app.notification2.ViewUtils
import app.notification2.openActivity
import com.galraro.data.util.LocalisedString
import localisation.findTranslation
import com.galraro.presentation.webview.view.PDFWebViewActivity

class AcceptTermsCallback(private val kind: Int, private val presenter: AcceptTermsPresenter) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is wired as the success handler, so the value is the list of localised
                // terms.
                val terms = it as List<LocalisedString>
                presenter.pendingLoad = null
                val activity = presenter.view
                ViewUtils.hide(activity.pbTerms)
                ViewUtils.show(activity.tvTerms)
                val presenter = presenter
                // When no translation is found, no web view opens and the user sees the terms text
                // again.
                findTranslation(presenter.router, terms)?.let { termsUrl ->
                    presenter.router.openActivity(PDFWebViewActivity::class, false) {
                        it.putExtra("url_key", termsUrl)
                        it.putExtra("title_key", presenter.router.getString(R.string.title_terms))
                    }
                }
            }

            else -> {
                presenter.pendingLoad = null
                val activity = presenter.view
                ViewUtils.hide(activity.pbTerms)
                ViewUtils.show(activity.tvTerms)
                ViewUtils.showToast(R.string.error_generic, activity)
            }
        }
    }
}
