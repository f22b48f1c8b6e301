// Stand-in for Google Play services' ProviderInstaller (play-services-base). The security provider it
// installs comes from the Play services app of a device, which Robolectric's device has not (the real
// class answers "Play services invalid", and the TV start stops at Google's dialog). As on a device whose
// Play services are up to date, the provider counts as installed: the listener hears so on the main thread.
package com.google.android.gms.security

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

object ProviderInstaller {

    interface ProviderInstallListener {
        fun onProviderInstalled()
        fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?)
    }

    @JvmStatic
    fun installIfNeededAsync(context: Context, listener: ProviderInstallListener) {
        Handler(Looper.getMainLooper()).post { listener.onProviderInstalled() }
    }
}
