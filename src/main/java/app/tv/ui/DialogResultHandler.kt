package app.tv.ui

import app.ui.dialog.TermsDialogPresenter
import app.notification2.ViewUtils

/**
 * Mode 0 handles a boolean result: dismisses the router on success, shows an
 * error toast otherwise. Any other mode handles a failure with the same toast.
 */
class DialogResultHandler(
    @JvmField val presenter: TermsDialogPresenter,
    @JvmField val mode: Int
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (mode) {
            0 -> {
                // In mode 0 a non-Boolean result throws ClassCastException.
                if (result as Boolean) {
                    presenter.router?.dismiss()
                } else {
                    ViewUtils.showToast(2131953147, presenter.view.context, 0)
                }
            }
            else -> {
                // A failure shows the same toast as a false result, and the router stays open.
                ViewUtils.showToast(2131953147, presenter.view.context, 0)
            }
        }
    }
}
