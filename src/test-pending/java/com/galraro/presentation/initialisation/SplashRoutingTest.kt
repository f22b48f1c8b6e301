/*
 * Launches SplashActivity cold with ACTION_MAIN, after each test sets AppConfig's login switches
 * and the server's version properties. Each test then checks which activity the splash starts, or
 * which dialog it shows. awaitResult pumps the main looper between checks and reads the started
 * intent from the application's shadow.
 */
package com.galraro.presentation.initialisation

import android.content.Intent
import android.os.Looper
import adex.config.AppConfig
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.di2.AppServices
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start as the app runs it: the manifest's Application, SplashActivity and its SplashPresenter
 * against the API stand-in; each result of the login flow opens its screen or shows its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val server = ApiServer.ensureStarted()
    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()
    /**
     * Read from the application's component on every access; the tests set its login switches
     * before each launch.
     */
    private val config: AppConfig get() = (app.component().services as AppServices).config()

    @Before
    fun versionIsCurrent() {
        // Equal minimum and current versions, so the routing tests reach a screen rather than a
        // version dialog.
        server.app.addProperty("minVersion", "1.0.0")
        server.app.addProperty("currentVersion", "1.0.0")
    }

    @After
    fun serverBack() {
        // The no-network test stops the server; this starts it again after every test.
        server.start()
    }

    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    /** Runs the main looper until the splash opens a screen or shows a dialog (10 s at most). */
    private fun awaitResult(): Intent? {
        // Allows up to 10 000 ms of wall-clock time, while each pass also moves the looper's clock
        // on by 100 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Taking the next started intent removes it from the shadow's queue, so a second
            // launch in the same test sees only its own screen.
            shadowOf(app).nextStartedActivity?.let { return it }
            if (ShadowDialog.getLatestDialog()?.isShowing == true) return null
            // Gives work on other threads real time to progress between looper passes.
            Thread.sleep(20)
        }
        // A timeout also returns null, just as a shown dialog does; the dialog tests check the
        // dialog itself afterwards.
        return null
    }

    @Test
    fun newDeviceRegistersAsGuestThenReturnsAsTheSameUser() {
        config.deviceLoginEnabled = true
        launch()
        val first = awaitResult()
        assertEquals(LandingActivity::class.java.name, first?.component?.className)
        // With a default of true, this passes only when the splash puts the extra as false.
        assertEquals(false, first?.getBooleanExtra("refresh_profile_and_setting", true))

        // The second start finds the stored user: a returning user's login.
        launch()
        val second = awaitResult()
        assertEquals(LandingActivity::class.java.name, second?.component?.className)
        // The default is false, so the returning user's intent must carry show_home_tab as true.
        assertTrue(second!!.getBooleanExtra("show_home_tab", false))
    }

    @Test
    fun otpFirstAsksForTermsOrForTheLanguageFirst() {
        config.deviceLoginEnabled = false
        config.otpLoginEnabled = true
        launch()
        val terms = awaitResult()
        assertEquals(AcceptTermsActivity::class.java.name, terms?.component?.className)
        assertTrue(terms!!.getBooleanExtra("from_splash", false))

        // With the language switch also on, the next OTP launch expects the language screen
        // instead of the terms.
        config.languageSelectionEnabled = true
        launch()
        assertEquals(LanguageSelectionActivity::class.java.name, awaitResult()?.component?.className)
    }

    @Test
    fun withNeitherDeviceNorOtpLoginTheUserIsOnboarded() {
        config.deviceLoginEnabled = false
        config.otpLoginEnabled = false
        launch()
        assertEquals(OnboardingActivity::class.java.name, awaitResult()?.component?.className)
    }

    @Test
    fun versionResultsShowTheirDialogsInsteadOfAScreen() {
        fun dialogMessage(minVersion: String, currentVersion: String): String? {
            server.app.addProperty("minVersion", minVersion)
            server.app.addProperty("currentVersion", currentVersion)
            val splash = launch()
            assertEquals(null, awaitResult())
            // A missing versionDialog yields null, which fails the comparison with the expected
            // message.
            return (splash.versionDialog ?: return null).findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        }
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_3), dialogMessage("999", "1.0.0"))
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_4), dialogMessage("998", "1.0.0"))
        // Each call overwrites both properties; minimums 999 and 998 against the same current
        // version expect different messages.
        assertEquals(app.getString(R.string.splash_dialog_intent_function_message_5), dialogMessage("1.0.0", "9.0.0"))

        // currentVersion still holds 9.0.0 from the last call, so both properties are 9.0.0 here,
        // and the update dialog is expected instead of the version dialog.
        server.app.addProperty("minVersion", "9.0.0")
        val splash = launch()
        assertEquals(null, awaitResult())
        assertTrue(splash.updateDialog!!.isShowing)
    }

    @Test
    fun noNetworkShowsTheRetryDialog() {
        server.stop()
        val splash = launch()
        assertEquals(null, awaitResult())
        val dialog = splash.versionDialog as AlertDialog
        assertNotNull(dialog)
        assertEquals(
            app.getString(R.string.splash_dialog_intent_function_message_2),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())

        // Retry with the network back: the login flow runs again and opens the landing screen.
        server.start()
        // The positive button retries the login flow now that the server answers.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LandingActivity::class.java.name, awaitResult()?.component?.className)
    }
}
