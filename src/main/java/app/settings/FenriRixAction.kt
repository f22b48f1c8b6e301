/*
 * Maps a type to one settings action: types 0 and 1 configure confirmation dialogs, while the rest
 * pass a FenriRix to the presenter to open, edit or delete it. The dialog buttons call back into
 * the same presenter, so those actions take effect only when the user confirms.
 */
package app.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.audiobook.ui.DialogDismissListener
import com.galraro.R
import com.galraro.data.fenririx.model.FenriRix

/**
 * Runs one action chosen by type. The value must match it: an AlertBuilder for 0 and 1, a
 * FenriRix for all others. A mismatch throws ClassCastException.
 */
class FenriRixAction(
    private val host: FenriRixSettingsView,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                val alertBuilder = value as AlertBuilder
                alertBuilder.setMessage(R.string.parentcontrol_alertcode)
                // Confirming leads to the lock form; the dialog and button index passed to the
                // lambda are not used.
                alertBuilder.setPositiveButton(R.string.yes_text) { di: DialogInterface, _: Int ->
                    host.presenter.showLockForm()
                }
                alertBuilder.setNegativeButton(R.string.no_thanks_text, DialogDismissListener(9))
            }
            1 -> {
                val alertBuilder = value as AlertBuilder
                alertBuilder.setMessage(R.string.toggle_confirm)
                alertBuilder.setPositiveButton(2131952204) { di: DialogInterface, _: Int ->
                    host.presenter.changeMode()
                }
                // With a null listener the negative button only dismisses the dialog, leaving the
                // mode unchanged.
                alertBuilder.setNegativeButton(R.string.no_thanks_text, null)
            }
            2 -> {
                val fenriRix = value as FenriRix
                host.presenter.openFenriRix(fenriRix)
            }
            3 -> {
                val fenriRix = value as FenriRix
                host.presenter.editProfile(fenriRix)
            }
            else -> {
                val fenriRix = value as FenriRix
                host.presenter.deleteProfile(fenriRix)
            }
        }
    }

}
