/*
 * Launches SplashActivity against an ApiServer whose app settings each test edits, then reads the
 * dialog the launch stops at. The published copy is taken before any change, and the @After step
 * writes its properties back, so the next test starts from the server's original answers.
 * startSplash drives the main looper until either a new dialog appears or the app starts another
 * activity, and returns the dialog or null. title and message read the standard alert views, and
 * nextStarted takes the next started intent. The server is shared through ensureStarted, so a test
 * that stops it restarts it in a finally block.
 */
package com.galraro.presentation.initialisation

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.ui.dialog.ModalDialog
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The splash screen stops at a dialog when the service can't be reached or the version check
 * the API answers asks it to: no network, service stopped or not available, update required or
 * suggested.
 */
@RunWith(RobolectricTestRunner::class)
class SplashDialogsTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()
    private val server = ApiServer.ensureStarted()
    /**
     * A deep copy, so the edits that tests make to server.app do not reach the saved values.
     */
    private val published = server.app.deepCopy()
    private lateinit var splash: SplashActivity

    @Before
    fun grantNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun restoreServer() {
        // Each saved property is added back, replacing any value a test set under the same name.
        published.entrySet().forEach { (k, v) -> server.app.add(k, v) }
    }

    @Test
    fun unreachableServiceShowsNoNetworkWithRetry() {
        server.stop()
        // The finally block restarts the server even when no dialog comes or the cast fails, so
        // the Retry below and later tests find it running.
        val dialog = try { startSplash() as AlertDialog } finally { server.start() }
        assertEquals(app.getString(R.string.splash_dialog_intent_function_title_2), title(dialog))
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_2), message(dialog))
        // Retry runs the login again, which now reaches the service.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LandingActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun stoppedServiceShowsItsMessage() {
        // This minVersion and the 998 of the next test each lead the version check to its own
        // message.
        server.app.addProperty("minVersion", "999")
        val dialog = startSplash() as AlertDialog
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_3), message(dialog))
        // Its only button closes the app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the button's click queued before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun unavailableServiceShowsItsMessage() {
        server.app.addProperty("minVersion", "998")
        val dialog = startSplash() as AlertDialog
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_4), message(dialog))
    }

    @Test
    fun newerMinimumVersionRequiresTheUpdate() {
        // With both versions at 9.0.0, above the installed one, the update is required: the dialog
        // is a ModalDialog, not an AlertDialog, so it is not cast here.
        server.app.addProperty("minVersion", "9.0.0")
        server.app.addProperty("currentVersion", "9.0.0")
        val dialog = startSplash()
        assertTrue(dialog is ModalDialog)
        assertTrue(dialog!!.isShowing)
        // A tap anywhere opens the store page.
        dialog.findViewById<View>(R.id.clickableRegion).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent opens the link held in the app component's cache, so the test follows
        // the configured value and not a fixed address.
        assertEquals((app.applicationComponent as AppComponent).cache.packagesLink, store.dataString)
    }

    @Test
    fun newerCurrentVersionSuggestsTheUpdateOnce() {
        server.app.addProperty("currentVersion", "9.0.0")
        val dialog = startSplash() as AlertDialog
        assertEquals(app.getString(R.string.splash_dialog_intent_function_title_3), title(dialog))
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_5), message(dialog))
        dialog.dismiss()
        // The suggested version is kept, so the next start goes on without asking again.
        assertNull(startSplash())
        assertEquals(LandingActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun aPatchReleaseOfTheInstalledVersionIsSuggested() {
        // The installed version is 1.6.3: 1.6.3.1 only adds a part, and is newer all the same.
        server.app.addProperty("currentVersion", "1.6.3.1")
        val dialog = startSplash() as AlertDialog
        assertEquals(app.getString(R.string.splash_dialog_intent_function_title_3), title(dialog))
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_5), message(dialog))
    }

    /**
     * Both read the standard alert view ids and give null when a dialog lacks that view.
     */
    private fun title(dialog: Dialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()
    private fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * awaitNextStarted consumes the intent it returns, so each call yields a later one.
     */
    private fun nextStarted(): Intent? = awaitNextStarted(app)

    /** Starts the launcher screen and waits for the dialog it shows. */
    private fun startSplash(): Dialog? {
        // The dialog already shown is kept, so a dialog left from an earlier launch in the same
        // test is not taken for the new one.
        val before = ShadowDialog.getLatestDialog()
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Ten seconds of wall time; each round advances the main looper's clock by 100 ms and then
        // sleeps 20 ms of real time, so work on other threads, such as calls to the server, can
        // progress.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val latest = ShadowDialog.getLatestDialog()
            if (latest != null && latest !== before) return latest
            // peek leaves the intent queued, so nextStarted can still read it afterwards.
            if (shadowOf(app).peekNextStartedActivity() != null) return null
        }
        // A timeout also gives null, and callers that cast the result to AlertDialog then fail.
        return null
    }
}
