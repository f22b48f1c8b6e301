/*
 * Serves as several callbacks for BasicVideoPlayerActivity, with the branch number given at
 * construction choosing which one. Each branch casts its argument to the type it expects, so
 * passing another type throws ClassCastException. Branches 0 and 3 fill in dialog builders, 1 sets
 * up the product picker and hands it more of these objects as callbacks, 2 handles the picker's
 * dismissal, 4 shows a cover bitmap, and every other number handles back presses. The result is
 * always Unit.
 */
package app.presentation.actions

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.notification2.fadeIn
import app.notification2.hideSystemUi
import app.notification2.makeVisible
import app.notification2.revealWithFade
import app.notification2.revealWithSlide
import bottomsheet.ProductPickerType
import app.productpicker.BottomSheetProductPicker
import com.galraro.R
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity

class PlayerEventHandler(private val activity: BasicVideoPlayerActivity, private val branch: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = activity
        when (branch) {
            // Builds an error dialog that can only be closed through its OK button.
            0 -> (p1 as androidx.appcompat.app.AlertDialog.Builder).apply {
                setTitle(R.string.popup_error_message)
                setPositiveButton(R.string.dialog_ok, DialogClickListener(activity, 0))
                setCancelable(false)
            }
            1 -> {
                p1 as BottomSheetProductPicker
                p1.itemType = ProductPickerType.BASIC_VIDEO_PLAYER
                p1.product = activity.currentVideo
                // Function types are erased at runtime, so this cast succeeds and the Boolean
                // reaches invoke as Any?, where branch 2 casts it.
                p1.onDismissed = PlayerEventHandler(activity, 2) as (Boolean) -> Unit
                p1.onFinished = PlayerViewFactory(activity, 1)
            }
            2 -> {
                p1 as Boolean
                // Playback restarts only if it was running before the pause; clearing the flag
                // stops a later dismissal from restarting it again.
                if (activity.wasPlayingBeforePause) {
                    activity.adVideoPlayer?.playPlayback()
                    activity.wasPlayingBeforePause = false
                }
                activity.window.hideSystemUi()
            }
            3 -> (p1 as androidx.appcompat.app.AlertDialog.Builder).apply {
                setCancelable(false)
                setTitle(R.string.url_should_not_be_null)
                setPositiveButton(R.string.dialog_ok, DialogClickListener(activity, 1))
            }
            4 -> {
                (p1 as Bitmap).let {
                    activity.controlsBinding.coverImage.makeVisible()
                    activity.controlsBinding.coverImage.setImageBitmap(it)
                }
            }
            else -> {
                // The callback itself is cast but not used; only the activity state decides the
                // action.
                p1 as androidx.activity.OnBackPressedCallback
                activity.let {
                    // In fullscreen, back leaves fullscreen and brings the controls back;
                    // otherwise it closes the activity with its exit transition.
                    if (it.isFullscreen) {
                        it.isFullscreen = false
                        it.controlsBinding.infoButton.fadeIn(onEnd = null)
                        it.disableControls(false)
                        it.scheduleHideControls()
                        // After 500 ms, PlayerTickTask branch 2 turns the controls back on and
                        // shows the loading indicator if loading is still going on.
                        Handler(Looper.getMainLooper()).postDelayed(PlayerTickTask(it, 2), 500L)
                        if (!it.isLoading) {
                            it.controlsBinding.middleControl.revealWithFade()
                        }
                        it.controlsBinding.nsvLiveDescription.revealWithSlide()
                    } else {
                        it.finishAfterTransition()
                    }
                }
            }
        }
        return Unit
    }
}
