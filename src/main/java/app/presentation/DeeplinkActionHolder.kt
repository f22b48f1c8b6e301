package app.presentation

import app.base.Presenter
import app.ui.dialog.ModalDialog

/**
 * The forced-update dialog's presenter: it only holds the dialog it is bound to, whose tap opens
 * the store page.
 */
class DeeplinkActionHolder(val kind: Int) : Presenter {
    lateinit var view: ModalDialog

    fun bind(view: ModalDialog) {
        this.view = view
    }
}
