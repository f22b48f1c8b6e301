// DispatchRunnable's kinds 0 (the expanded player's callback holder), 1 (an index target) and 5 (the premium video
// screen's pending orientation), moved here verbatim: they come from another version of the app (types and members
// that exist nowhere here), and no project code constructs app.ui.dispatch.DispatchRunnable with these kinds (only
// 2, 3 and 6).
package app.ui.dispatch

import app.callbacks.IndexTarget
import app.dispatch4.CallbackHolder
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

class DispatchRunnableOtherVersionKinds(
    val target: Any,
    val argument: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ((target as CallbackHolder).callback as ExpandedPlayerCallback).onChanged(argument)
            }
            1 -> {
                (target as IndexTarget).onIndex(argument)
            }
            5 -> {
                val activity = target as PremiumVideoPlayerActivity
                activity.requestedOrientation = argument
                // Cleared after the orientation is applied, so the activity no longer holds this
                // task.
                activity.pendingOrientationTask = null
            }
        }
    }
}
