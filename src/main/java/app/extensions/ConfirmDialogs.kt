package app.extensions

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galraro.R

/**
 * Shows an "are you sure" dialog and returns it; [onConfirm] runs with the dialog when the user
 * confirms, and cancelling only closes it.
 */
fun Context.createConfirmDialog(onConfirm: (DialogInterface) -> Any?): AlertDialog =
    AlertDialog.Builder(this)
        .setMessage(R.string.are_you_sure)
        .setPositiveButton(R.string.ok) { dialog, _ -> onConfirm(dialog) }
        .setNegativeButton(R.string.cancel, null)
        .show()
