/*
 * Reads the ConnectivityManager's active network into a NetworkState, and defines the prefixed log
 * tag used when that read fails.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger as PlayerServiceCommand
import androidx.work.impl.constraints.NetworkState

fun ConnectivityManager.getActiveNetworkState(): NetworkState {
    @Suppress("DEPRECATION") val networkInfo = activeNetworkInfo
    val isConnected = networkInfo != null && networkInfo.isConnected
    // Validated is false when there is no active network or no capabilities, and also on
    // SecurityException, which is logged rather than rethrown.
    val validated = try {
        getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    } catch (e: SecurityException) {
        PlayerServiceCommand.get().error(TAG, "Unable to validate active network", e)
        false
    }

    return NetworkState(isConnected,
            validated,
            isActiveNetworkMetered,
            networkInfo != null && !networkInfo.isRoaming)
}

val TAG = PlayerServiceCommand.tagWithPrefix("NetworkStateTracker")
