package app.productpicker

import androidx.appcompat.app.AlertDialog
import com.galraro.R

/**
 * Fills the video queue's confirmation alert, by [kind]: 3 asks before clearing the queue; OK
 * resets the player's queue (the queue dialog closes when the player reports it), cancel only
 * closes the alert.
 */
class QueueDialogAction(val dialog: PlayerQueueDialog, val kind: Int) : (AlertDialog.Builder) -> Any? {
    override fun invoke(builder: AlertDialog.Builder): Any? {
        when (kind) {
            3 -> {
                builder.setTitle(R.string.action_clear_queue)
                builder.setPositiveButton(R.string.label_ok) { _, _ -> dialog.playerController.reset() }
                builder.setNegativeButton(R.string.dialog_cancel, null)
            }
            else -> throw IllegalStateException("QueueDialogAction kind $kind")
        }
        return Unit
    }
}
