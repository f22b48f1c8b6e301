/*
 * Drives each login choice screen under Robolectric after a guest sign-in, tapping its options and
 * checking which activity class each one starts. Every selection screen is built fresh, and the
 * private opened helper clicks a view, waits for that screen's next started intent and turns its
 * component name into a class. The guest sign-in runs first, so every choice screen starts from a
 * signed-in guest.
 */
package com.galraro.presentation.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.galraro.presentation.showsWord
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login choices: as a guest, by mobile number or by e-mail, each opening the screen it names. */
@RunWith(RobolectricTestRunner::class)
class LoginChoiceTest {

    @Test
    fun eachChoiceOpensItsScreen() {
        signInAsGuest()
        val startup = Robolectric.buildActivity(PlernStartupSelectionActivity::class.java).setup().get()
        // Robolectric's nextStartedActivity removes the intent it returns, so each opened call
        // sees only what its own click started, even when one screen is tapped twice.
        assertEquals(LandingActivity::class.java, opened(startup, startup.subscriber.flGuestLogin))
        assertEquals(MobileVerifyActivity::class.java, opened(startup, startup.subscriber.flMobileLogin))
        // The number screen closed without a number: the mobile button comes back.
        shadowOf(startup).receiveResult(Intent(app, MobileVerifyActivity::class.java), Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, startup.subscriber.tvMobileLogin.visibility)

        val plern = Robolectric.buildActivity(PlernLoginSelectionActivity::class.java).setup().get()
        assertEquals(MobileVerifyActivity::class.java, opened(plern, plern.binding.flMobileLogin))

        val rich = Robolectric.buildActivity(RichLoginSelectionActivity::class.java).setup().get()
        assertEquals(EmailLoginActivity::class.java, opened(rich, rich.binding.flEmailLogin))
        assertEquals(MobileVerifyActivity::class.java, opened(rich, rich.binding.flMobileLogin))

        val hp = Robolectric.buildActivity(HPRegistrationSelectionActivity::class.java).setup().get()
        assertTrue(showsWord(hp.subscriber.ivCross, "Close"))
        assertEquals(EmailVerifyActivity::class.java, opened(hp, hp.subscriber.btnEmailRegister))
        // The registration screen's login button leads to the same rich login choices that were
        // checked above.
        assertEquals(RichLoginSelectionActivity::class.java, opened(hp, hp.subscriber.btnLogin))
    }

    /** Taps [button] on [screen] and answers the class of the screen it opens. */
    private fun opened(screen: Activity, button: View): Class<*>? {
        button.performClick()
        // await runs the main looper for up to 10 s until a started intent appears, and answers
        // null if none does.
        val next = await { shadowOf(screen).nextStartedActivity }
        // An intent with no component gives null here, which makes the caller's assertEquals fail
        // rather than throw.
        return next?.component?.className?.let { Class.forName(it) }
    }
}
