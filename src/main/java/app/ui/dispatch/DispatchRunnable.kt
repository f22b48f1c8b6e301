package app.ui.dispatch

import android.view.View
import app.home2.PageAdapter
import app.notification2.ViewUtils
import com.galraro.data.page.model.Page
import com.galraro.presentation.passcode.view.SetPasscodeActivity

/**
 * One runnable for several unrelated posts. Kind picks the branch and the type target must have,
 * and each branch reads argument as its own index, position or orientation.
 */
class DispatchRunnable(
    val target: Any,
    val argument: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val adapter = target as PageAdapter
                (adapter.pages as MutableList<Page?>).removeAt(argument)
                adapter.notifyItemRemoved(argument)
            }
            else -> {
                // Every kind other than 0-5 lands here, so argument must index both
                // tvPasscodeDigits and passcodeAsterisks.
                val activity = target as SetPasscodeActivity
                ViewUtils.invalidateExistingHandles(activity.tvPasscodeDigits[argument])
                ViewUtils.gone(activity.passcodeAsterisks[argument], null)
            }
        }
    }
}
