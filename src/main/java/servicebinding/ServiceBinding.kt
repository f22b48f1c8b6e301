package servicebinding

import android.view.View
import network.isNetworkAvailable

/**
 * Whether a view binds the sync service as important (BIND_IMPORTANT): only while the device has a
 * network, as the player views bind it.
 */
fun View.shouldBindImportant(): Boolean = isNetworkAvailable()
