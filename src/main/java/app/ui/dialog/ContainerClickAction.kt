package app.ui.dialog

/** The container variant's buttons: each closes the dialog and runs its callback (0 close, 1 get more). */
class ContainerClickAction(private val dialog: ModalDialog, private val view: android.view.View?, private val kind: Int) : (android.view.View) -> Unit {
    override fun invoke(clicked: android.view.View) {
        dialog.dismiss()
        if (kind == 0) dialog.onNegativeButtonClick.onClick() else dialog.onPositiveButtonClick.onClick()
    }
}
