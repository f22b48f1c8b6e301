// LandingCallbacks2's kind 5 (the too-many-activations alert's buttons), moved here verbatim: it comes from another
// version of the app (its button handler exists nowhere here), and no project code constructs LandingCallbacks2 with
// kind 5.
package app.home2

import com.galraro.R
import com.galraro.presentation.main.view.LandingActivity

class LandingCallbacks2OtherVersionKinds(private val activity: LandingActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            5 -> run {
                val alertBuilder = arg as androidx.appcompat.app.AlertDialog.Builder
                alertBuilder.setTitle(R.string.activation_max_activations_error_message)
                alertBuilder.setPositiveButton(R.string.dialog_ok, QueuedWaveformExecution(activity, 0))
                alertBuilder.setNegativeButton(R.string.dialog_cancel, QueuedWaveformExecution(activity, 1))
            }
        }
    }
}
