/*
 * Drives the onboarding, language and terms screens under Robolectric and checks which screen each
 * tap opens and what it saves. Each test calls signInAsGuest first, builds its screen with setup,
 * taps views through the binding or by id, then waits with awaitStarted for the next activity. The
 * gender-and-tags test keeps the server object that signInAsGuest returns and reads the saved user
 * back by the data store's current user id. Two tests set a field on component.cache before the
 * taps that depend on it.
 */
package com.galraro.presentation.login

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.webview.view.PDFWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first steps of the login flow: onboarding's choices, the language, the terms. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    @Test
    fun onboardingKeepsTheChosenGenderAndTagsThenLands() {
        val server = signInAsGuest()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // The genre container holds LinearLayout rows of TextViews; flattening them in order makes
        // tags[1] the second tag shown, ROCK.
        val tags = (0 until onboarding.binding.layoutGenreContainer.childCount)
            .map { onboarding.binding.layoutGenreContainer.getChildAt(it) as LinearLayout }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
        assertEquals(listOf("JAZZ", "ROCK", "CHILL"), tags.map { it.text.toString() })
        tags[1].performClick()
        onboarding.binding.imageViewFemale.performClick()
        idle()
        assertEquals(true, tags[1].isSelected)
        onboarding.binding.buttonDone.performClick()

        assertNotNull(awaitStarted(LandingActivity::class.java))
        val user = server.users[component.dataStore.currentUser!!.userId]!!
        // Only the tapped ROCK tag is saved, and it is saved lower-cased; the female image stores
        // Female under the Gender key of the user's data.
        assertEquals(listOf("rock"), user.preferredTags)
        assertEquals("Female", user.data["Gender"])
    }

    @Test
    fun skippingOnboardingLands() {
        signInAsGuest()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.binding.buttonSkip.performClick()
        assertNotNull(awaitStarted(LandingActivity::class.java))
    }

    @Test
    fun languageNextOpensTheTerms() {
        signInAsGuest()
        val language = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        language.binding.flNext.performClick()
        val next = awaitStarted(AcceptTermsActivity::class.java)!!
        // The default of false in getBooleanExtra makes this check fail when the extra is missing,
        // not only when it is false.
        assertEquals(true, next.getBooleanExtra("from_splash", false))
    }

    @Test
    fun termsOpenThenAcceptGoesToTheNumberScreen() {
        signInAsGuest()
        // The terms screen is given from_splash=true, the same extra the language screen's Next
        // passes on.
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java,
            Intent(app, AcceptTermsActivity::class.java).putExtra("from_splash", true)).setup().get()
        terms.findViewById<android.view.View>(com.galraro.R.id.flTermsConditions).performClick()
        assertNotNull(awaitStarted(PDFWebViewActivity::class.java))

        // The Plern hub's build has neither the startup choice nor the rich login: the number screen follows.
        component.cache.loginHub = "plern"
        terms.findViewById<android.view.View>(com.galraro.R.id.fl_accept).performClick()
        assertNotNull(awaitStarted(MobileVerifyActivity::class.java))
    }

    @Test
    fun theStartsOnboardingWithNoUserLandsOnDoneAndOnSkip() {
        // With device login off the start signs nobody in and routes to onboarding (SplashRoutingTest).
        component.cache.deviceLoginEnabled = false
        signInAsGuest()
        // With no current user, the taps below check that Done and Skip still reach the landing
        // screen.
        assertNull(component.dataStore.currentUser)
        Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().binding.buttonDone.performClick()
        assertNotNull(awaitStarted(LandingActivity::class.java))
        // A second, freshly built onboarding screen checks Skip on its own, so this awaitStarted
        // needs a second LandingActivity start.
        Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().binding.buttonSkip.performClick()
        assertNotNull(awaitStarted(LandingActivity::class.java))
    }
}
