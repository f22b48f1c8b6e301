package app.extensions

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.galraro.R

/**
 * Shows the generic error dialog. [onClose] is handed the dialog once it closes, by its button or
 * by cancelling, so that the screen can finish or try again.
 */
fun Context.showErrorDialog(onClose: (DialogInterface) -> Any?): Dialog =
    AlertDialog.Builder(this)
        .setMessage(R.string.error_unknown)
        .setPositiveButton(R.string.ok, null)
        .setOnDismissListener { onClose(it) }
        .show()

/** The same dialog, in the form that takes the context first. */
@JvmName("showErrorDialogFor")
fun showErrorDialog(context: Context, onClose: (DialogInterface) -> Any?): Dialog =
    context.showErrorDialog(onClose)

/** An alert with the message of [messageId] and a button that closes it. [mask] is not read. */
fun showAlertDialog(messageId: Int, context: Context, mask: Int = 0): Dialog =
    AlertDialog.Builder(context)
        .setMessage(messageId)
        .setPositiveButton(R.string.ok, null)
        .show()
