/*
 * Drives the app from the splash screen to the landing screen against the stub API server, then
 * sends the paywall broadcast and checks which service start and stops follow it. Robolectric
 * keeps started and stopped services in order on the shadow application. The test clears that
 * record before the broadcast, then reads the first start and the next two stops.
 */
package app.base

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notification2.ViewUtils
import com.galraro.application.TunedApplication
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's own events, as every screen's AppEventReceiver handles them over the landing screen. */
@RunWith(RobolectricTestRunner::class)
class AppEventReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()

    @Test
    fun thePaywallEventPausesAndStopsThePlayerAndTheDownloads() {
        ApiServer.ensureStarted()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        // The splash moves on asynchronously, so the main looper is advanced in 100 ms steps until
        // an activity start is recorded, giving up after 15 seconds.
        val end = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(app).nextStartedActivity
        }
        Robolectric.buildActivity(LandingActivity::class.java, next).setup()
        // Drains the services started during startup so that later reads see only what the
        // broadcast causes.
        while (shadowOf(app).nextStartedService != null) Unit

        ViewUtils.sendBroadcastIntent(app, Intent("com.galraro.android.SHOW_PAYWALL"))
        // Runs the queued broadcast delivery before the recorded services are read.
        shadowOf(Looper.getMainLooper()).idle()

        val pause = shadowOf(app).nextStartedService
        assertEquals(MusicPlayerServiceImpl::class.java.name, pause.component!!.className)
        assertEquals("action_pause", pause.action)
        // Order matters: the player service must be stopped before the sync service.
        val stopped = listOf(shadowOf(app).nextStoppedService, shadowOf(app).nextStoppedService).map { it.component!!.className }
        assertEquals(listOf(MusicPlayerServiceImpl::class.java.name, SyncServiceImpl::class.java.name), stopped)
    }
}
