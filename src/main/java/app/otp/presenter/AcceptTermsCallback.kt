package app.otp.presenter

import com.galraro.R
import app.notification2.ViewUtils
import com.galraro.presentation.webview.view.PDFWebViewActivity

class AcceptTermsCallback(private val kind: Int, private val presenter: AcceptTermsPresenter) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Kind 0 handles the loaded term list and any other kind a failure. Both clear pendingLoad
        // so onResume does not subscribe again to a finished load.
        when (kind) {
            0 -> {
                val terms = it as List<Term>
                presenter.pendingLoad = null
                val activity = presenter.view
                activity.pbTerms.hide()
                activity.tvTerms.show()
                val presenter = presenter
                // Nothing opens when no URL comes from the terms, but the progress bar is still
                // swapped back.
                presenter.router.getUrlFromTerms(terms)?.let { termsUrl ->
                    presenter.router.openActivity<PDFWebViewActivity>(false) {
                        putExtra("url", termsUrl)
                        putExtra("title", R.string.title_terms)
                    }
                }
            }

            else -> {
                presenter.pendingLoad = null
                val activity = presenter.view
                activity.pbTerms.hide()
                activity.tvTerms.show()
                activity.showToast(R.string.error_generic)
            }
        }
    }
}
