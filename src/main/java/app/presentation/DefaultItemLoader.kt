package app.presentation

import app.base.Presenter
import app.ui.dialog.ModalDialog

/** The footer dialog's presenter: it holds the session repository and the dialog it is bound to. */
class DefaultItemLoader(val sessionRepository: Any?) : Presenter {
    lateinit var view: ModalDialog

    fun bind(view: ModalDialog) {
        this.view = view
    }
}
