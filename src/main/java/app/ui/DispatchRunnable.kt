/*
 * Defers one action on a target object until run(), choosing the action by the kind code. Each
 * branch casts target to the type its action needs, so a target and kind that do not match throw
 * ClassCastException when run.
 */
package app.ui

import android.content.Intent
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import app.settings.SupportSettingsView
import android.app.Dialog
import app.ui.dialog.NextTrackAdDialog
import kotlinx.coroutines.Job
import app.mapping.AuthDependencies
import app.mapping.ParentalControlController
import app.mapping.RepositoryBundle
import app.di3.MediaSessionCallback
import app.productpicker.ProductSheet
import app.player4.MediaNotificationManager
import app.settings2.PlayerSettings
import app.notification2.ViewUtils

class DispatchRunnable : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    /**
     * Both values are fixed here and run() never changes them.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            // Kind 17 repeats this same call.
            1 -> (target as NextTrackAdDialog).stopMusicAndDismiss()
            3 -> (target as SupportSettingsView).position = 0
            7 -> target.let {
                it as PlayerSettings
                ViewUtils.sendBroadcastIntent(
                    it.context, Intent("com.galraro.android.TIME_DIFF_CHANGED")
                )
            }
            8 -> target.let {
                it as ProductSheet
                // Every digit text and asterisk image is cleared and the input reset before the
                // presenter is told the field's current text, so it sees the emptied value.
                it.tvPasscodeDigits.forEach { textView ->
                    ViewUtils.clearText(textView as android.widget.TextView)
                }
                it.passcodeAsterisks.forEach { imageView ->
                    ViewUtils.setImage(imageView as android.widget.ImageView, null)
                }
                ViewUtils.resetInput(it.passcodeBinding.etPasscode)
                with(it) {
                    presenter.onPasscodeChanged(ViewUtils.textOf(passcodeBinding.etPasscode))
                }
            }
            9 -> {
                ViewUtils.showKeyboard(
                    (target as SetPasscodeActivity).binding.etPasscode
                )
            }
            // Kinds 12, 13 and 14 differ only in the holder whose logoutManager is used.
            12 -> (target as ParentalControlController).logoutManager.logout(true)
            13 -> (target as AuthDependencies).logoutManager.logout(true)
            14 -> (target as RepositoryBundle).logoutManager.logout(true)
            // A null target skips the cancel.
            15 -> (target as Job?)?.cancel(null)
            16 -> (target as MediaSessionCallback).suppressMediaKeys = false
            17 -> (target as NextTrackAdDialog).stopMusicAndDismiss()
            18 -> (target as Dialog).dismiss()
            else -> target.let {
                (it as MediaNotificationManager).run {
                    // Every kind not listed above lands here; the service is stopped only while
                    // the manager is not in the foreground.
                    if (!isForeground) {
                        ViewUtils.stopService(service, service::class)
                    }
                }
            }
        }
    }
}
