/*
 * A ConnectivityManager.NetworkCallback whose behaviour is chosen by kind: 2 serves a downloads
 * activity, 3 a base activity, 4 an Android Auto manager, and any other value falls back to the
 * default callback. When a network becomes available or is lost, kinds 2 and 3 post a UI task to
 * the owner's UI thread. Kind 4 sets the manager's network flag, refreshes it and may start an
 * AutoTask. owner must have the type its kind casts to, or the cast throws. Capability changes
 * always go to the superclass.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.auto2.AndroidAutoManager
import app.auto2.AutoActionLambda as AutoTask
import com.galraro.data.user.UserRepository
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import downloads.DownloadsUiTask
import launch.ContextRunner
import app.base.BaseActivity as ConnectivityActivity
import offline.ConnectivityLostTask
import app.base.DialogTask as ConnectivityRestoredTask

class NetworkCallbackAdapter(
    val owner: Any?,
    val kind: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * Kinds 2 and 3 pass 1 to their UI task here. In onLost, kind 2 passes 0 and kind 3 posts a
     * ConnectivityLostTask instead.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            2 -> {
                val activity = owner as MyDownloadsActivity
                activity.runOnUiThread(
                    DownloadsUiTask(activity, 1)
                )
            }
            3 -> {
                val activity = owner as ConnectivityActivity
                activity.runOnUiThread(
                    ConnectivityRestoredTask(activity, 1)
                )
            }
            4 -> {
                (owner as AndroidAutoManager).apply {
                    // The flag is assigned before refresh() is called, and the AutoTask with 0 is
                    // started on every availability event, with no user or offline check.
                    this.isNetworkAvailable = true
                    refresh()

                    ContextRunner.run(
                        applicationContext,
                        AutoTask(
                            this,
                            0
                        )
                    )
                }
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        // No kind is special-cased, so every capability change goes straight to the superclass.
        when (kind) {
            else -> super.onCapabilitiesChanged(
                network,
                capabilities
            )
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            2 -> {
                val activity = owner as MyDownloadsActivity
                activity.runOnUiThread(
                    DownloadsUiTask(activity, 0)
                )
            }
            3 -> {
                val activity = owner as ConnectivityActivity
                val repository = activity.userRepository
                // hasUser is false both when the repository is null and when it has no current
                // user.
                val hasUser =
                    repository != null &&
                            repository.currentUser != null
                // A null session manager counts as not offline.
                val isOffline =
                    activity.sessionManager?.isOffline ?: false

                activity.runOnUiThread(
                    ConnectivityLostTask(
                        activity,
                        hasUser,
                        isOffline
                    )
                )
            }
            4 -> {
                (owner as AndroidAutoManager).apply {
                    this.isNetworkAvailable = false
                    refresh()

                    // Kind 4 reads user and offline state from dependencies() rather than from the
                    // owner's own fields as kind 3 does.
                    val hasUser =
                        dependencies().userRepository.currentUser != null
                    val isOffline =
                        dependencies().sessionManager.isOffline()

                    // The AutoTask with 1 starts only with a current user while not offline; with
                    // no user, the flag is still cleared and refresh still runs, but no task
                    // starts.
                    if (
                        hasUser &&
                        isOffline.not()
                    ) {
                        ContextRunner.run(
                            applicationContext,
                            AutoTask(
                                this,
                                1
                            )
                        )
                    }
                }
            }
            else -> super.onLost(network)
        }
    }
}
