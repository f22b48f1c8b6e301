package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The modal dialog's taps: kind 4 (the forced-update screen) opens the app's store page, kind 5
 * (the footer's action) closes the dialog.
 */
class ModalDialogClickListener(private val dialog: ModalDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> dialog.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(dialog.config.packagesLink)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> dialog.dismiss()
        }
    }
}
