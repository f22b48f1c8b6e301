package com.galraro.service.appstatus

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.notification2.realmTransaction
import app.queue.RealmStoreFunction
import com.galraro.application.TunedApplication
import com.galraro.data.alarm.model.Alarm
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.tour.view.TourActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import security.prefs.EncryptedPrefs
import java.sql.Time
import java.time.Duration
import java.util.Calendar

/** Lets the app work (main looper and clock) in 100 ms steps until [probe] answers, or 15 s of real time pass. */
fun <T> await(what: String, probe: () -> T?): T {
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out waiting for $what")
}

/** The receivers of the device's and the app's state: after boot, and back in the foreground. */
@RunWith(RobolectricTestRunner::class)
class AppStatusReceiversTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()

    @Test
    fun afterBootTheTimeDifferenceIsKeptAndTheStoredAlarmsRingAgain() {
        val on = Alarm(3, Time((7 * 60 + 15) * 60_000L), "Bell", "", "bell.mp3", true)
        val off = Alarm(4, Time(9 * 3_600_000L), "Bell", "", "bell.mp3", false)
        realmTransaction(RealmStoreFunction(9, listOf(on, off))).blockingGet()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val next = await("the alarm scheduled") { alarms.scheduledAlarms.singleOrNull() }
        val rings = Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }
        assertEquals(7, rings.get(Calendar.HOUR_OF_DAY))
        assertEquals(15, rings.get(Calendar.MINUTE))
        assertEquals(3, shadowOf(next.operation).savedIntent.getIntExtra("alarm_id", -1))
        assertNotNull(EncryptedPrefs(app, app.packageName + "_settings_preferences").getDecrypted("time_diff"))
    }

    @Test
    fun backInTheForegroundTheVersionIsCheckedAgain() {
        val server = ApiServer.ensureStarted()
        // The manifest's start-up provider, which Android creates as the process starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.galraro.androidx-startup")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = await("the landing screen") { shadowOf(app).nextStartedActivity }
        assertEquals(LandingActivity::class.java.name, next.component!!.className)
        splash.pause().stop().destroy()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup()
        // The app goes to the background; meanwhile the service stops serving this version.
        landing.pause().stop()
        await("the app in the background") { true.takeIf { !ApplicationVisibilityReciever.isApplicationVisible } }
        val published = server.app.deepCopy()
        server.app.addProperty("minVersion", "999")
        try {
            landing.restart().resume()
            // The app locks itself and goes back to the splash screen, which tells the user.
            // (A fresh install's first landing also opens the tour.)
            val splashAgain = await("the splash screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className != TourActivity::class.java.name } }
            assertEquals(SplashActivity::class.java.name, splashAgain.component!!.className)
            assertEquals("true", EncryptedPrefs(app, app.packageName + "_version_preferences").getDecrypted("is_app_lock_down"))
        } finally {
            published.entrySet().forEach { (k, v) -> server.app.add(k, v) }
            // The process's lifecycle outlives this test's app: it ends in the background.
            landing.pause().stop().destroy()
            await("the app in the background") { true.takeIf { !ApplicationVisibilityReciever.isApplicationVisible } }
        }
    }
}
