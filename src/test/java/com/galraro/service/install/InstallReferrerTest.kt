/*
 * One test sends the install-referrer broadcast explicitly to
 * MultipleInstallReferrerBroadcastReceiver and idles the main looper so that it is handled. It
 * then reads the INFO logs under the tag "Galraro" that end in "Receiver" to learn which receivers
 * the referrer was forwarded to. Finally it checks that the device info provider holds the
 * referrer string.
 */
package com.galraro.service.install

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.galraro.application.TunedApplication
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The Play Store's install referrer, received as the manifest's TunedApplication runs. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {

    @Test
    fun installReferrerIsForwardedToTheAppsOtherReceiverWhichStoresIt() {
        ApiServer.ensureStarted()
        val app = ApplicationProvider.getApplicationContext<TunedApplication>()
        // The log is cleared so that only lines from this broadcast are counted.
        ShadowLog.clear()
        // The store hands the referrer to the first receiver that the manifest declares for it.
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER")
            .setComponent(ComponentName(app, MultipleInstallReferrerBroadcastReceiver::class.java))
            .putExtra("referrer", "utm_source=test"))
        // Running the queued work lets both the first receiver and the broadcast it forwards
        // finish before the checks.
        ShadowLooper.idleMainLooper()

        val forwarded = ShadowLog.getLogsForTag("Galraro").filter { it.type == Log.INFO && it.msg.endsWith("Receiver") }.map { it.msg }
        // Exactly one forward is expected, and it must go to InstallReferrerReceiver.
        assertEquals(listOf(InstallReferrerReceiver::class.java.name), forwarded)
        assertEquals("utm_source=test", app.component.deviceInfoProvider.referrer)
    }
}
