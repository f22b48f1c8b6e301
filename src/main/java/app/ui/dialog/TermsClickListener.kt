/*
 * Handles clicks in the terms dialog, chosen by kind: 0 accepts the terms for the current user,
 * and any other value opens the terms document or shows a toast when there is no link. Both read
 * the dialog's termsPresenter and cast its fields to the types they need. A wrong field type
 * throws ClassCastException.
 */
package app.ui.dialog

import android.net.Uri
import android.view.View
import app.mapping.TermsAcceptanceHolder
import app.ui.dialog.ModalDialog as TermsAcceptanceDialog
import app.notification2.applySchedulers
import app.notification2.launchActivity
import app.notification2.showToast
import app.notification2.subscribeSafely
import app.tv.ui.DialogResultHandler
import com.galraro.R
import com.galraro.presentation.webview.view.PDFWebViewActivity

class TermsClickListener(private val owner: TermsAcceptanceDialog, private val kind: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val presenter = owner.termsPresenter
                val holder = presenter.primary as TermsAcceptanceHolder
                // Gets the user from the repository, then accepts the terms for that user's id.
                // applySchedulers sets the threading, and the two DialogResultHandler variants on
                // the presenter receive the outcome.
                val chain = com.bumptech.glide.c_2.k(holder.userRepository, false, 3)
                    .flatMap { user -> holder.termsAndConditionsRepository.acceptTerms(user.userId) }
                chain.applySchedulers().subscribeSafely(DialogResultHandler(presenter, 0), DialogResultHandler(presenter, 1))
            }
            else -> {
                val presenter = owner.termsPresenter
                // A null URI means no link is available, which leads to the toast branch.
                val uri = presenter.quaternary as Uri?
                if (uri != null) {
                    val router = presenter.router as TermsAcceptanceDialog
                    // Opens PDFWebViewActivity, passing the URI as a string under url_key and the
                    // localised terms title under title_key.
                    router.context.launchActivity(PDFWebViewActivity::class, false) { intent ->
                        intent.putExtra("url_key", uri.toString())
                        intent.putExtra("title_key", router.context.getString(R.string.title_terms))
                    }
                } else {
                    val view = presenter.view as TermsAcceptanceDialog
                    // The toast is shown with duration 0.
                    showToast(R.string.tc_link_is_not_available, view.context, 0)
                }
            }
        }
    }
}
