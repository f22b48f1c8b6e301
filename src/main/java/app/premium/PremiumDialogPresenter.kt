package app.premium

import app.base.Presenter
import app.mapping.ProfileRepoHolder

/**
 * The premium dialog's presenter: it holds the dialog and the profile repository holder that the
 * dialog reads the current user and the MSISDN through.
 */
class PremiumDialogPresenter(val repoHolder: ProfileRepoHolder) : Presenter {

    lateinit var view: PremiumDialog

    /** The holder the dialog asks for its user repository. */
    val interactor: ProfileRepoHolder get() = repoHolder

    fun attachView(view: PremiumDialog) {
        this.view = view
        onAttach()
    }
}
