package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import app.binding.DlgPermissionsBinding

/**
 * Holds one dialog across all callers.
 */
object LoadingDialogHelper {
    var loadingDialog: Dialog? = null
    fun show(context: Context, isCancellable: Boolean) {
        // While loadingDialog is non-null, show does nothing, even when called with a different
        // context or cancel flag.
        if (loadingDialog == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val loadingDialogContent = DlgPermissionsBinding.inflate(layoutInflater)
            loadingDialog = Dialog(context).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                setCancelable(!isCancellable)
                setContentView(loadingDialogContent.root)
                setOnDismissListener(ViewFinderDismissListener())
            }
            loadingDialog?.show()
        }
    }

}
