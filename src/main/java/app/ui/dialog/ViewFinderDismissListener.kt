package app.ui.dialog

import android.content.DialogInterface

/** The loading dialog, once dismissed, is let go so that the next show builds a new one. */
class ViewFinderDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        LoadingDialogHelper.loadingDialog = null
    }
}
