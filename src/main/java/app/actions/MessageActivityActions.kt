/*
 * Runs one of two activity callbacks chosen by mode. Mode 0 treats the argument as a back-press
 * callback and passes the back press to the activity's presenter. Any other mode fills an alert
 * dialog builder with a title, a message and two buttons. The argument is cast without a check, so
 * a value of the wrong type for the mode throws ClassCastException.
 */
package app.actions

import app.audiobook.ui.DialogDismissListener
import androidx.activity.OnBackPressedCallback
import app.callbacks.DialogClickHandler
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import com.galraro.presentation.reward.view.MessageActivity

public class MessageActivityActions(
    private val activity: MessageActivity,
    private val mode: Int
) : (Any) -> Unit {

    public override fun invoke(value: Any) {
        val receiver = activity
        
        when (mode) {
            0 -> {
                val scope = value as OnBackPressedCallback
                
                val presenter = receiver.presenter
                
                presenter.onBackPressed()
            }
            else -> {
                val alert = value as AlertBuilder
                
                // The title, message and both button labels are given as string resource ids,
                // which the builder resolves when the dialog is shown.
                alert.setTitle(2131952898)
                alert.setMessage(2131952897)
                
                val positiveButtonText = 2131952899
                val positiveHandler = DialogClickHandler(receiver, 4)
                
                alert.setPositiveButton(positiveButtonText, positiveHandler)
                
                val negativeButtonText = 2131951978
                val negativeHandler = DialogDismissListener(1)
                
                alert.setNegativeButton(negativeButtonText, negativeHandler)
            }
        }
    }
}
