/*
 * Timer task whose index picks its job: 0 posts a TrackListCallbacks with code 4 to the dialog's
 * UI thread, and any other index adds 5000 ms to the activity's startTimeMillis.
 */
package app.productpicker

import connectivity.runOnUiThread
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import java.util.TimerTask

class PollTimerTask(val target: Any?, val index: Int) : TimerTask() {
    override fun run() {
        when (index) {
            0 -> {
                val b = target as AddProductDialog
                runOnUiThread(b.context, TrackListCallbacks(b, 4))
            }
            else -> {
                val b = target as SubscribeProcessActivity
                b.startTimeMillis += 5000L
                // The check runs only on ticks where the total exactly matches an entry in
                // retryDelays.
                if (b.startTimeMillis in SubscribeProcessActivity.retryDelays) {
                    b.presenter.startSubscribeCheckRequest()
                }
            }
        }
    }

}
