package offline

import app.base.BaseActivity

/**
 * The network went away under [activity]: a signed-in user who is not in offline mode gets the
 * loss-of-network dialog, which offers to go offline. Guests and users already offline see nothing.
 */
class ConnectivityLostTask(
    private val activity: BaseActivity,
    private val hasUser: Boolean,
    private val isOffline: Boolean
) : Runnable {
    override fun run() {
        if (hasUser && !isOffline) {
            BaseActivity.showLoadingDialog(activity)
        }
    }
}
