/*
 * Holds at most one shared loading dialog for the whole process. show builds and shows a dialog
 * only while none is stored. dismiss and its three aliases close it and clear the reference, so
 * the next show builds a new one.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import app.binding.DlgPermissionsBinding

object LoadingDialogHelper {
    @JvmField var loadingDialog: Dialog? = null

    /** The same shared dialog, under the name most callers read and clear it by. */
    var dialog: Dialog?
        get() = loadingDialog
        set(value) {
            loadingDialog = value
        }

    /** Closes the shared dialog if one is showing and forgets it; a failing dismiss is ignored. */
    fun dismiss() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
        }
        // Cleared even when dismiss throws or nothing was stored, so a show after this always
        // builds a fresh dialog.
        loadingDialog = null
    }

    fun dismissDialog() = dismiss()

    fun dismissLocalLoadingDialog() = dismiss()

    fun hideLoadingIfShowing() = dismiss()

    fun showProgressDialog(context: Context, isCancellable: Boolean) = show(context, isCancellable)

    fun show(context: Context, isCancellable: Boolean) {
        // A second call while a dialog is stored does nothing, even with another context or cancel
        // setting, until dismiss clears it.
        if (loadingDialog == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val loadingDialogContent = DlgPermissionsBinding.inflate(layoutInflater)
            loadingDialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setCancelable(isCancellable)
                setContentView(loadingDialogContent.root)
                setOnDismissListener(ViewFinderDismissListener())
            }
            loadingDialog?.show()
        }
    }

}
