/*
 * Sets up an AlertDialog builder when invoked. It adds a message and a negative button from string
 * resources, and a positive button whose listener is an AlertDialogPositiveLambda.
 */
package app.home2

import com.galraro.R
import android.content.Context
import app.callbacks.DialogActionListener
import com.galraro.data.track.model.Track
import androidx.appcompat.app.AlertDialog.Builder

class AlertDialogBuilderLambda(
    private val context: Context,
    private val presenter: RecentProductView,
    private val position: Int,
    private val list: List<Track>,
    private val flag: Boolean,
) : Function1<Builder, Unit> {
    override fun invoke(dialog: Builder) {
        dialog.setMessage(R.string.dialog_replace_current_queue_message)
        val list1 = list
        val presenter1 = presenter
        val flag1 = flag
        val context1 = context
        val position1 = position
        // The positive listener gets the same five values captured at construction, so the dialog
        // acts on the list and position given here.
        dialog.setPositiveButton(R.string.dialog_replace_current_queue_button_positive, AlertDialogPositiveLambda(context1, presenter1, position1, list1, flag1))
        dialog.setNegativeButton(R.string.dialog_replace_current_queue_button_negative, DialogActionListener(17))
    }
}
