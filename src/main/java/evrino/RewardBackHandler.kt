/*
 * Builds the exit and failure alerts for the reward ad screen. A back press shows an alert that a
 * mode-1 copy fills; each alert button calls back into the activity with its own mode.
 */
package evrino

import androidx.appcompat.app.AlertDialog
import com.galraro.presentation.evrino.view.RewardNativeAdActivity
import app.audiobook.ui.DialogDismissListener
import app.notification2.ViewUtils

// mode 0: back press, mode 1: leave confirmation alert, other: ad load failure alert
class RewardBackHandler(val activity: RewardNativeAdActivity, val mode: Int) : (Any?) -> Unit {

  override fun invoke(o: Any?) {
    when (mode) {
      0 -> ViewUtils.showAlert(activity, RewardBackHandler(activity, 1))
      1 -> {
        val builder = o as AlertDialog.Builder
        builder.setTitle(2131952017)
        builder.setPositiveButton(2131951980, NativeAdDialogListener(activity, 2))
        builder.setNegativeButton(2131951978, DialogDismissListener(2))
      }
      else -> {
        val builder = o as AlertDialog.Builder
        builder.setTitle(2131952015)
        // With cancelling off, the user has to choose one of the two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(2131952016, NativeAdDialogListener(activity, 0))
        builder.setNegativeButton(2131951978, NativeAdDialogListener(activity, 1))
      }
    }
  }

}
