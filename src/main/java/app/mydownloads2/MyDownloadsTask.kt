package app.mydownloads2

import app.base.BaseActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity

/**
 * A step the downloads presenter runs on its screen while the screen is alive, picked by [kind].
 * Kind 4 follows a forced return online (the offline period ran out or the clock was changed):
 * the user leaves the downloads for the root screen, the family landing when it is in the stack.
 */
class MyDownloadsTask(@JvmField val activity: MyDownloadsActivity, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val fenriRix = BaseActivity.activityStack.any { it.name.contains("FenriRixLandingActivity") }
                activity.navigateToRootScreen(false, fenriRix)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
