package app.tv.ui

import android.content.Context
import app.notification2.ViewUtils
import app.ui.dialog.ConfirmationDialog

/**
 * Mode 0 handles a boolean authentication result: on success opens the
 * confirmation dialog and closes the router, otherwise shows an error toast and
 * closes the view. Any other mode handles a failure like an unsuccessful result.
 */
class AuthResultHandler(
    @JvmField val presenter: TvAuthPresenter,
    @JvmField val mode: Int
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (mode) {
            0 -> {
                if (result as Boolean) {
                    val router = presenter.router
                    // The dialog uses the router's host context and is shown before the router is
                    // dismissed.
                    ConfirmationDialog(router.hostContext as Context).show()
                    router.dismiss()
                } else {
                    val view = presenter.view
                    // The toast takes the view's context before the view is dismissed.
                    ViewUtils.showToast(2131953182, view.context, 0)
                    view.dismiss()
                }
            }
            else -> {
                // A failure is handled exactly like a false result.
                val view = presenter.view
                ViewUtils.showToast(2131953182, view.context, 0)
                view.dismiss()
            }
        }
    }
}
