/*
 * Runs one dismiss reaction per kind when a dialog closes, casting the captured target to the
 * screen or dialog that kind belongs to. Reactions include calling a stored dismiss callback,
 * clearing a held dialog reference, finishing an activity with its exit transition, and notifying
 * a presenter. Many unrelated screens share this class, so the kind and target given at
 * construction must agree, or the cast fails at dismissal time.
 */
package app.productpicker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.service.ConfirmationDialog
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import filter.TagPickerDialog as DialogHolder
import app.otp.MsisdnFocusRunnable
import app.notification2.ViewUtils
import app.base.BaseActivity

class DismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                (target as ExpandableSheetDialog).onDismissed?.invoke()
            }
            1 -> {
                (target as BottomSheetProductPicker).run {
                    // dismissHandled is reset before the callback runs, so the next dismissal
                    // starts unhandled; the callback receives dismissResult as it stands at this
                    // moment.
                    dismissHandled = false
                    onDismissed?.invoke(dismissResult)
                } }
            // Setting dialog to null means the queue dialog owner stops holding the dismissed
            // dialog.
            2 -> {
                (target as PlayerQueueDialog).dialog = null
            }
            3 -> {
                (target as StationActivity).finishAfterTransition()
            }
            4 -> {
                (target as ConfirmationDialog).onClose?.invoke()
            }
            5 -> {
                (target as InAppBillingActivity).run {
                    // The tier-change broadcast is sent only when config flags a changed content
                    // tier, and it goes out before the result is set and navigation starts.
                    if (config.contentTierChanged) {
                        ViewUtils.broadcast(this, Intent("com.galraro.android.CONTENT_TIER_CHANGE"))
                    }
                    // RESULT_OK is set whether or not the tier flag was set.
                    setResult(Activity.RESULT_OK)
                    navigateBackToLanding()
                }
            }
            6 -> {
                (target as PlernLoginSelectionActivity).finishAfterTransition()
            }
            // Kind 7 treats the target as a plain no-argument function.
            7 -> (target as () -> Unit).invoke()
            8 -> (target as LandingActivity).presenter.onDialogDismissed()
            9 -> {
                (target as MobileVerifyActivity).run {
                    isVerifying = false
                    // isVerifying is cleared at once, while the focus runnable on the number field
                    // is posted to run 500 ms later.
                    binding.etMsisdn.postDelayed(MsisdnFocusRunnable(this, 1), 500)
                }
            }
            10 -> {
                val holder = target as DialogHolder
                // The tag picker's saved state (checked and expanded tags) is handed to its onCancel.
                holder.onCancel.invoke(holder.onSaveInstanceState())
            }
            11 -> {
                (target as BaseActivity).onResumeCallback?.invoke()
            }
            12 -> {
                (target as BasicVideoPlayerActivity).run {
                    // Resets the brightness through the window and clears settingsDialog, so the
                    // player keeps no reference to the closed settings dialog.
                    ViewUtils.resetBrightness(window)
                    settingsDialog = null
                } }
            else -> {
                (target as PlaylistActivity).finishAfterTransition()
            }
        }
    }
}
