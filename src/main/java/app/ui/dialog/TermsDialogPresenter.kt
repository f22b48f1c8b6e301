package app.ui.dialog

import android.net.Uri
import app.base.Presenter
import app.mapping.TermsAcceptanceHolder
import com.galraro.data.terms.TermsRepository
import com.galraro.data.user.UserRepository

/**
 * The terms dialog's presenter (ModalDialog's url variant): its accept button accepts the terms for
 * the signed-in user through [primary], its link opens [quaternary], the terms document.
 */
class TermsDialogPresenter(termsRepository: Any?, userRepository: UserRepository) : Presenter {
    @JvmField
    val primary = TermsAcceptanceHolder(termsRepository as TermsRepository, userRepository)

    /** The terms document's address; null until the dialog hands over its url. */
    @JvmField
    var quaternary: Uri? = null

    lateinit var view: ModalDialog
    lateinit var router: ModalDialog

    fun bind(view: ModalDialog, router: ModalDialog) {
        this.view = view
        this.router = router
    }

    /** A blank url leaves the link without a document (the link then says it is not available). */
    fun setUrl(url: String?) {
        quaternary = url?.takeIf { it.isNotBlank() }?.let(Uri::parse)
    }
}
