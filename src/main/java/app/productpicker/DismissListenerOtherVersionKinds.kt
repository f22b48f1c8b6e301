// Kind 13 of DismissListener, from another version of the premium video player: its premium
// dialog's dismissal (brightness reset in landscape, the dialog2 reference cleared). Nothing here
// builds this kind: PremiumVideoPlayerActivity dismisses its dialog through its own listener.
package app.productpicker

import android.content.DialogInterface
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import app.notification2.ViewUtils

class DismissListenerOtherVersionKinds(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            13 -> {
                (target as PremiumVideoPlayerActivity).run {
                    // Brightness is reset only in landscape.
                    if (ViewUtils.isLandscape(this)) ViewUtils.resetBrightness(window)
                    dialog2 = null
                } }
        }
    }
}
