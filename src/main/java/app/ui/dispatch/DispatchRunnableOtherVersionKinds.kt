// DispatchRunnable's kinds 0 (the expanded player's callback holder), 1 (an index target) and 5 (the premium video
// screen's pending orientation), moved here verbatim: they come from another version of the app (types and members
// that exist nowhere here), and no project code constructs app.ui.dispatch.DispatchRunnable with these kinds (only
// 2 and 6). Kind 3 (the TV home pages' carousel step) came along: only HomePagesFragment builds it, and nothing
// hosts that fragment in this version.
package app.ui.dispatch

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.IndexTarget
import app.home.pages.HomePagesFragment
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
            3 -> {
                val fragment = target as HomePagesFragment
                val layoutManager = fragment.binding.pagesList.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                // With no adapter itemCount is 0, so the last index is -1.
                val itemCount = fragment.binding.pagesList.adapter?.itemCount ?: 0
                // Wrap around to the first page once the last one is reached
                if (position == itemCount - 1) {
                    fragment.binding.pagesList.smoothScrollToPosition(0)
                } else {
                    fragment.binding.pagesList.smoothScrollBy(argument, 0)
                }
                // Schedules pageRunnable again after the carousel interval on every run, whether or
                // not it wrapped.
                fragment.handler.postDelayed(fragment.pageRunnable, fragment.carouselIntervalMs)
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
