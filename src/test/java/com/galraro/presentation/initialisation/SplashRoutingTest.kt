/*
 * Launches SplashActivity under different sign-in states and build flags, and checks which
 * activity it starts next and with which extras. Each test may change the cached config's login
 * flags or the saved user data before launching. A test that needs a returning user launches once
 * to sign in; that launch's intent is consumed, so the second launch's intent is the one checked.
 * awaitNextStarted, shared with the dialog tests in this package, runs the main looper until an
 * activity is started or ten seconds pass.
 */
package com.galraro.presentation.initialisation

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.galraro.application.TunedApplication
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The splash screen signs the user in from the state the app holds and opens the screen that
 * state leads to.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()
    /**
     * Getters, so every read goes through the application's component as it is at that moment.
     */
    private val component get() = app.applicationComponent as AppComponent
    private val config get() = component.cache

    @Before
    fun grantNotifications() {
        // The server must be running before any launch signs in.
        ApiServer.ensureStarted()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun freshInstallGoesFromSplashToLanding() {
        // The double bang fails the test if nothing was started within ten seconds.
        val next = startSplash()!!
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        // A device login asks the landing screen for no background refresh.
        assertEquals(false, next.getBooleanExtra("refresh_profile_and_setting", true))
        // The device registered as a guest, now the signed-in user.
        assertEquals(component.dataStore.currentUser!!.userId, component.dataStore.getGuestUserId())
    }

    @Test
    fun returningUserIsSignedInAgainAndGoesToLanding() {
        // The first launch signs the device in and its started intent is taken, so the next launch
        // is that of a returning user.
        startSplash()
        assertEquals(true, component.dataStore.currentUser != null)
        val next = startSplash()!!
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        // The fallback here is false, so true means the extra was set to true.
        assertEquals(true, next.getBooleanExtra("refresh_profile_and_setting", false))
    }

    @Test
    fun returningFamilyProfileGoesToFamilyLanding() {
        startSplash()
        // The family screen's own steps: a profile made under the account, then switched to
        val family = app.createSubcomponent().editFenriRixPresenterProvider.get().facade
        // blockingGet waits for the new profile before the switch to it.
        val kid = family.fenriRixRepository.createProfile(family.userRepository.currentUser!!.userId, "Kid", null,
            family.deviceRepository.getDevice()).blockingGet()
        family.switchProfile(kid).blockingGet()
        // Confirms the switch took effect before the launch that should read it.
        assertEquals(true, component.dataStore.currentUser!!.isSubProfile)
        assertEquals(FenriRixLandingActivity::class.java.name, startSplash()?.component?.className)
    }

    @Test
    fun returningUserOfAnOtpBuildIsSignedInAgainAndGoesToLanding() {
        config.otpLoginEnabled = true
        startSplash()
        val next = startSplash()!!
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("refresh_profile_and_setting", false))
    }

    @Test
    fun returningUserOfAnOtpBuildWhoseAccountIsGoneVerifiesByOtpAgain() {
        config.otpLoginEnabled = true
        startSplash()
        // Removing the user from the server leaves the saved account unknown there, so the launch
        // routes to the terms screen with skip_to_otp set.
        ApiServer.ensureStarted().users.remove(component.dataStore.currentUser!!.userId)
        val next = startSplash()!!
        assertEquals(AcceptTermsActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("skip_to_otp", false))
    }

    @Test
    fun kickedOutUserStartsAgainAsTheDevicesGuest() {
        startSplash()
        val guest = component.dataStore.getGuestUserId()
        // With the kick-out flag set, the next launch must sign in as the guest id the device
        // saved, not as the last user.
        component.dataStore.setShouldKickOut(true)
        val next = startSplash()!!
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        assertEquals(false, next.getBooleanExtra("refresh_profile_and_setting", true))
        assertEquals(guest, component.dataStore.currentUser?.userId)
    }

    @Test
    fun kickedOutUserWhoseGuestAccountIsGoneRegistersTheDeviceAgain() {
        startSplash()
        val guest = component.dataStore.getGuestUserId()!!
        // With the guest gone from the server as well, the device registers anew, so the signed-in
        // id differs from the old guest's.
        ApiServer.ensureStarted().users.remove(guest)
        component.dataStore.setShouldKickOut(true)
        assertEquals(LandingActivity::class.java.name, startSplash()?.component?.className)
        assertEquals(true, component.dataStore.currentUser!!.userId != guest)
    }

    @Test
    fun otpFirstBuildAsksForTheLanguageFirst() {
        // With device login off, OTP on and language selection on, the first screen is the
        // language picker; without language selection the next test expects the terms screen.
        config.deviceLoginEnabled = false
        config.otpLoginEnabled = true
        config.languageSelectionEnabled = true
        assertEquals(LanguageSelectionActivity::class.java.name, startSplash()?.component?.className)
    }

    @Test
    fun otpFirstBuildWithoutLanguageStepAsksForTheTerms() {
        config.deviceLoginEnabled = false
        config.otpLoginEnabled = true
        assertEquals(AcceptTermsActivity::class.java.name, startSplash()?.component?.className)
    }

    @Test
    fun buildWithoutDeviceOrOtpLoginGoesToOnboarding() {
        // Turning device login off alone sends the launch to onboarding.
        config.deviceLoginEnabled = false
        assertEquals(OnboardingActivity::class.java.name, startSplash()?.component?.className)
    }

    /** Starts the launcher screen and waits until it starts the next one. */
    private fun startSplash(): Intent? {
        // The controller is dropped, because only the intent the launch starts is checked.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return awaitNextStarted(app)
    }
}

/** Runs the main looper until the app starts its next screen (10 s at most), and returns that screen's intent. */
internal fun awaitNextStarted(app: TunedApplication): Intent? {
    val end = System.currentTimeMillis() + 10_000
    // nextStartedActivity removes the intent from Robolectric's queue, so each call returns a
    // later one and an intent is never read twice.
    var next = shadowOf(app).nextStartedActivity
    while (next == null && System.currentTimeMillis() < end) {
        // Each round advances the main looper by 100 ms and sleeps 20 ms of real time, so work on
        // other threads can move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        next = shadowOf(app).nextStartedActivity
    }
    // Null when the ten seconds pass with nothing started.
    return next
}
