package presenters

import analytics.AnalyticsTracker
import android.content.Intent
import app.base.Presenter
import app.mapping.SessionDependencies
import app.notification2.ViewUtils
import com.galraro.R
import com.galraro.presentation.subscription.view.RESULT_SUCCESS
import com.galraro.presentation.subscription.view.SubscribeTermsActivity
import com.galraro.presentation.webview.view.PDFWebViewActivity

/** The carrier subscription's terms: confirming them hands the packages screen its success. */
class SubscribeTermsPresenter(val session: SessionDependencies, val analytics: AnalyticsTracker) : Presenter {

    lateinit var view: SubscribeTermsActivity

    lateinit var router: SubscribeTermsActivity

    fun subscribeOnClick() {
        router.setResult(RESULT_SUCCESS)
        router.finish()
    }

    /** The terms' page, when the terms name one; otherwise the user is told there is no link. */
    fun openTermsPage() {
        val url = session.userRepository.getTerms().mapNotNull { it.value }.firstOrNull { it.startsWith("http") }
        if (url != null) {
            router.startActivity(Intent(router, PDFWebViewActivity::class.java).putExtra("url_key", url))
        } else {
            ViewUtils.showToast(R.string.tc_link_is_not_available, view, 0)
        }
    }
}
