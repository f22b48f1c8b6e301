/*
 * Checks whether the internet can be reached by reading the capabilities of the active network,
 * for contexts and views alike.
 */
package network

import android.content.Context
import android.net.NetworkCapabilities
import android.view.View
import extensions.connectivityManager

/** True while the active network reaches the internet. */
fun Context.isNetworkAvailable(): Boolean =
    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

/**
 * A view answers through its own context.
 */
fun View.isNetworkAvailable(): Boolean = context.isNetworkAvailable()
