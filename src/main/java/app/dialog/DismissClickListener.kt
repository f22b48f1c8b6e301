package app.dialog

import android.content.DialogInterface

/**
 * A dialog's cancel button: it closes the dialog, then runs [onDismiss], which the screens pass to
 * clear their loading state. [kind] is the caller's number for the button.
 */
class DismissClickListener(private val onDismiss: () -> Any?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        onDismiss()
    }
}
