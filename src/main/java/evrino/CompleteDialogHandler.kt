/*
 * Handles leaving the completion screen. A back press opens an alert, and a mode-1 copy fills that
 * alert's builder with a title, a confirming click handler and a dismissing button.
 */
package evrino

import androidx.appcompat.app.AlertDialog
import app.callbacks.DialogClickHandler
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import app.audiobook.ui.DialogDismissListener
import app.notification2.ViewUtils

// mode 0: back press, other: leave confirmation alert
class CompleteDialogHandler(val activity: EvriNoCompleteActivity, val mode: Int) : (Any?) -> Unit {

  override fun invoke(o: Any?) {
    when (mode) {
      0 -> ViewUtils.showAlert(activity, CompleteDialogHandler(activity, 1))
      else -> {
        val b = o as AlertDialog.Builder
        b.setTitle(2131952017)
        b.setPositiveButton(2131951980, DialogClickHandler(activity, 5))
        b.setNegativeButton(2131951978, DialogDismissListener(3))
      }
    }
  }

}
