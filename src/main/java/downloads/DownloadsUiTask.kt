package downloads

import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

/**
 * The downloads screen's answer to a network change, run on its UI thread: kind 0 when the network
 * went away, 1 when it came back. Either way the offline bar is worked out again, since it
 * depends on whether the device is online.
 */
class DownloadsUiTask(private val activity: MyDownloadsActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.presenter.updateOfflineState()
    }
}
