// The library's own callbacks that R8 merged into NetworkCallbackAdapter; no project code creates kinds 0 and 1
// (the project builds it with kinds 2, 3 and 4). Left out of the build: kind 0 copies WorkManager's internal
// network state tracker (NetworkStateTracker24 is internal to WorkManager) and kind 1 a library's main-thread
// network state notifier.
package app.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import handlers.MainHandler
import androidx.work.Logger as WorkLogger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.NetworkStateTracker24 as NetworkStateTracker
import tasks.NetworkStateTask

/**
 * A network callback whose reaction depends on kind. Kind 0 keeps a WorkManager network state
 * tracker's state current, and kind 1 posts availability changes to the main thread. Every other
 * kind ignores all three callbacks. owner is the tracker for kind 0 and is unused by kind 1.
 */
class NetworkCallbackAdapterLibraryKinds(
    val owner: Any?,
    val kind: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * Only kind 1 reacts here; kind 0 gets its state from onCapabilitiesChanged instead.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            1 -> {
                // The task carries this adapter and true for "available", and posting it moves the
                // notification off the connectivity callback thread.
                MainHandler.get().post(
                    NetworkStateTask(this, true, 2)
                )
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                WorkLogger.get()
                    .debug(
                        WorkLogger.tagWithPrefix("NetworkStateTracker"),
                        "Network capabilities changed: $capabilities"
                    )

                val tracker = owner as NetworkStateTracker

                // On API 28 and up, the state is built from the new capabilities: internet (12),
                // validated (16), not metered (11, negated so the value means metered) and not
                // roaming (18). Below 28, the tracker reads the system state itself.
                tracker.state = (
                    if (Build.VERSION.SDK_INT >= 28) {
                        NetworkState(
                            capabilities.hasCapability(12),
                            capabilities.hasCapability(16),
                            capabilities.hasCapability(11).not(),
                            capabilities.hasCapability(18)
                        )
                    } else {
                        tracker.readSystemState()
                    }
                )
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                WorkLogger.get()
                    .debug(
                        WorkLogger.tagWithPrefix("NetworkStateTracker"),
                        "Network connection lost"
                    )

                val tracker = owner as NetworkStateTracker

                // After a loss there are no capabilities to read, so the state is read again from
                // the system.
                tracker.state = (
                    tracker.readSystemState()
                )
            }

            1 -> {
                // false marks the network as lost.
                MainHandler.get().post(
                    NetworkStateTask(this, false, 2)
                )
            }
        }
    }
}
