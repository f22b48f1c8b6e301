package passcode.ui

import app.lanranex.ActionLambda
import app.ui.dispatch.DispatchRunnable
import app.productpicker.ProductSheet
import com.galraro.presentation.passcode.view.SetPasscodeActivity
import connectivity.whenConnected
import java.util.TimerTask

// Timer callback that hands its work back to the dialog's context or to the activity's UI thread.
class DelayedUiTask(private val dialog: Any, private val timeout: Int, private val source: Int) : TimerTask() {
    override fun run() {
        when (source) {
            0 -> {
                val dialog = this.dialog as ProductSheet
                val context = dialog.context
                whenConnected(context, ActionLambda(dialog, timeout, 7))
            }
            else -> {
                val activity = dialog as SetPasscodeActivity
                activity.runOnUiThread(DispatchRunnable(activity, timeout, 6))
            }
        }
    }
}
