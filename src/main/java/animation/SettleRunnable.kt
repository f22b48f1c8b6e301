package animation

import android.view.View
import com.galraro.presentation.common.TunedBottomSheetBehaviour

/**
 * Moves a settling bottom sheet on by one animation frame at a time; once the drag helper has
 * brought it to its line, the sheet takes [targetState].
 */
class SettleRunnable(
    private val behaviour: TunedBottomSheetBehaviour<*>,
    private val view: View,
    private val targetState: Int
) : Runnable {
    override fun run() {
        val helper = behaviour.dragHelper
        if (helper != null && helper.continueSettling(true)) {
            view.postOnAnimation(this)
        } else {
            behaviour.dispatchStateChanged(targetState)
        }
    }
}
