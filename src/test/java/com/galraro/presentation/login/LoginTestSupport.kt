package com.galraro.presentation.login

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.settings.FenriRixSettingsView
import com.galraro.application.TunedApplication
import com.galraro.presentation.initialisation.awaitNextStarted
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.showsWord
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.stubs.server.ApiServer
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

internal val app get() = ApplicationProvider.getApplicationContext<TunedApplication>()
internal val component get() = app.applicationComponent as AppComponent

/** A fresh install signed in as the device's guest through the splash screen, against the API stand-in. */
internal fun signInAsGuest(): ApiServer {
    val server = ApiServer.ensureStarted()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    awaitNextStarted(app)
    idle()
    started()
    return server
}

/** The screens started since the last call, in order. */
internal fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

/** Runs the app until it starts a screen of [cls] (others started meanwhile are passed over); answers its intent. */
internal fun awaitStarted(cls: Class<*>): Intent? = await { started().lastOrNull { it.component?.className == cls.name } }

/** A user's pause of a second: runs what the main looper holds (posted clicks, text watchers, results already delivered). */
internal fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Lets the app work (main looper and clock) until [probe] answers, or 10 s pass. */
internal fun <T> await(probe: () -> T?): T? {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** The landing screen's profile button (showing its word, tapped at its centre), then the account tab of My profile. */
internal fun accountTab(): FenriRixSettingsView {
    val profileButton = Robolectric.buildActivity(LandingActivity::class.java).setup().get().flProfile
    assertTrue(showsWord(profileButton, "Profile"))
    tap(profileButton, atCentre = true)
    val profile = Robolectric.buildActivity(MyProfileActivity::class.java, awaitStarted(MyProfileActivity::class.java)).setup().get()
    return await { profile.viewPagerAdapter.viewsByPosition[0] as FenriRixSettingsView? }!!
}

/**
 * Taps [button] once the screen has shown and wired it: a click, or [atCentre] a finger put down and lifted at its
 * centre, where the laid-out screen draws it.
 */
internal fun tap(button: View, atCentre: Boolean = false) {
    assertNotNull(await { button.takeIf { it.isShown && it.hasOnClickListeners() } })
    if (!atCentre) {
        button.performClick()
        return
    }
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        com.galraro.presentation.touchAt(button, action)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** Builds a screen whose context has a display, as a device's activity has: the bottom sheets it shows size themselves by it. */
internal fun <T> onDisplay(build: () -> T): T {
    System.setProperty("robolectric.createActivityContexts", "true")
    try {
        return build()
    } finally {
        System.clearProperty("robolectric.createActivityContexts")
    }
}

/**
 * Taps the login selection's mobile login ([mobileButton]) and goes through the number and code screens as a user
 * does, typing the code the stand-in sent; each screen's result goes back to the one below. Answers
 * the number signed in with.
 */
internal fun mobileLogin(selection: android.app.Activity, server: ApiServer,
                         mobileButton: android.view.View = (selection as PlernLoginSelectionActivity).binding.flMobileLogin): String {
    mobileButton.performClick()
    val verifyIntent = awaitStarted(MobileVerifyActivity::class.java)!!
    val verify = Robolectric.buildActivity(MobileVerifyActivity::class.java, verifyIntent).setup().get()
    verify.binding.etMsisdn.setText("5".repeat(verify.availableMsisdnLength.first()))
    idle()
    verify.binding.flContinue.performClick()
    val otpIntent = awaitStarted(MobileOtpActivity::class.java)!!
    val msisdn = otpIntent.getStringExtra("msisdn")!!
    val otp = Robolectric.buildActivity(MobileOtpActivity::class.java, otpIntent).setup().get()
    otp.binding.etPin.setText(server.otps[msisdn])
    idle()
    otp.binding.flVerify.performClick()
    await { otp.isFinishing.takeIf { it } }
    shadowOf(verify).receiveResult(otpIntent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
    await { verify.isFinishing.takeIf { it } }
    shadowOf(selection).receiveResult(verifyIntent, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
    return msisdn
}
