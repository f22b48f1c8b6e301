package com.galraro.presentation.login

import android.content.Intent
import android.view.View
import app.notification2.ViewUtils
import app.productpicker.TickedOptionsBottomSheet
import app.settings.SettingsView
import app.settings.FenriRixSettingsView
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.myprofile.texts
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.showsWord
import com.galraro.presentation.tapAt
import com.galraro.presentation.otp.view.LanguageSelectionActivity
import com.galraro.presentation.reward.view.RewardActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.HPRegistrationSelectionActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The login hubs and the profile's account tab as the build's settings (environment.properties) give them: each
 * hub from the start with its loginHub, e-mail login from the profile, the rewards inbox, the premium offer's billing.
 */
@RunWith(RobolectricTestRunner::class)
class LoginHubsTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theProfilesLoginLeadsToTheLoginChoicesWhereEmailSignsInThenTheOfferOpensBilling() {
        signInAsGuest()
        // This build's hub (hp): the guest's LOG IN goes on to the rich login choices, Register to the registration choices.
        tap(accountTab().binding.btnHPEmailRegister)
        assertNotNull(awaitStarted(HPRegistrationSelectionActivity::class.java))
        tap(accountTab().binding.btnHPLogin)
        val rich = Robolectric.buildActivity(RichLoginSelectionActivity::class.java, awaitStarted(RichLoginSelectionActivity::class.java)).setup().get()
        // The choices on a phone: the welcome above the options, each option taking a tap where it is drawn.
        rich.binding.run {
            assertEquals("Welcome to Galraro", tvTitle.text.toString())
            assertTrue(tvTitle.isShown && tvDescription.isShown && IntArray(2).also(tvDescription::getLocationOnScreen)[1] < IntArray(2).also(flMobileLogin::getLocationOnScreen)[1])
            assertTrue(showsWord(ivBack, "Back") && reachedByTap(flMobileLogin) && reachedByTap(flEmailLogin) && tvEmailSignin.isShown)
            flEmailLogin.performClick()
        }
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java, awaitStarted(EmailLoginActivity::class.java)).setup().get()
        login.binding.run { assertTrue(text2.isShown && showsWord(ivBack, "Back") && reachedByTap(flLogin) && reachedByTap(tvForgotPassword) && reachedByTap(btnCreateAccount)) }
        login.binding.etEmail.setText("demo@example.com")
        idle()
        login.binding.etPassword.setText("demo1234")
        idle()
        login.binding.flLogin.performClick()
        assertEquals(1000, await { component.dataStore.currentUser?.userId?.takeIf { it == 1000 } })

        // The signed-in user's upgrade: the hp offer flow opens the store billing, where the user stays unpaid.
        component.cache.subscriptionFlow = "hp"
        tap(accountTab().binding.btUpgrade)
        assertNotNull(awaitStarted(InAppBillingActivity::class.java))
        assertEquals(false, component.dataStore.currentUser!!.hasActiveSub)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachLoginHubOpensFromTheStartWithItsSetting() {
        // startup: a fresh install starts by the terms, whose accept opens the startup selection.
        component.cache.loginHub = "startup"
        ApiServer.ensureStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java, awaitStarted(AcceptTermsActivity::class.java)).setup().get()
        terms.findViewById<View>(com.galraro.R.id.fl_accept).performClick()
        val startup = Robolectric.buildActivity(PlernStartupSelectionActivity::class.java,
            awaitStarted(PlernStartupSelectionActivity::class.java)).setup().get()
        // On a phone: back, then the guest and mobile options holding their words, each taking a tap where drawn.
        startup.subscriber.run { assertTrue(tvGuestLogin.isShown && tvMobileLogin.isShown && reachedByTap(ivBack) && reachedByTap(flGuestLogin) && reachedByTap(flMobileLogin)) }
        // Its guest option registers this device's guest account, which the landing then opens on.
        startup.subscriber.flGuestLogin.performClick()
        assertNotNull(awaitStarted(LandingActivity::class.java))
        assertNotNull(ApiServer.ensureStarted().users[component.dataStore.currentUser!!.userId.toInt()])

        // plern and rich: the splash signs the device in as a guest, whose profile offers LOG IN.
        component.cache.loginHub = "plern"
        signInAsGuest()
        tap(accountTab().binding.btnLogin)
        assertNotNull(awaitStarted(PlernLoginSelectionActivity::class.java))
        component.cache.loginHub = "rich"
        tap(accountTab().binding.btnLogin)
        assertNotNull(awaitStarted(RichLoginSelectionActivity::class.java))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theStartupHubsMobileSignInEndsSignedInOnTheLanding() {
        // startup: a fresh install's terms, then the startup selection, whose mobile sign-in takes the number and its code.
        component.cache.loginHub = "startup"
        val server = ApiServer.ensureStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java, awaitStarted(AcceptTermsActivity::class.java)).setup().get()
        terms.findViewById<View>(com.galraro.R.id.fl_accept).performClick()
        val startup = Robolectric.buildActivity(PlernStartupSelectionActivity::class.java,
            awaitStarted(PlernStartupSelectionActivity::class.java)).setup().get()
        assertTrue(reachedByTap(startup.subscriber.flMobileLogin))
        val msisdn = mobileLogin(startup, server, startup.subscriber.flMobileLogin)
        // The number's account is created (the subscription process), which goes on to the landing signed in.
        val process = Robolectric.buildActivity(SubscribeProcessActivity::class.java, awaitStarted(SubscribeProcessActivity::class.java)).setup().get()
        assertEquals(LandingActivity::class.java.name, await { shadowOf(process).nextStartedActivity }?.component?.className)
        assertEquals(server.userByLogin(msisdn)!!.id, component.dataStore.currentUser!!.userId)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theEditionsLanguageStepAndTheSettingsLanguageRowChangeTheAppsLanguage() {
        // A German edition of the startup hub: a fresh install starts by the edition's languages, whose pick becomes the app's.
        component.cache.loginHub = "startup"
        component.cache.edition = "german"
        ApiServer.ensureStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val step = Robolectric.buildActivity(LanguageSelectionActivity::class.java, awaitStarted(LanguageSelectionActivity::class.java)).setup().get()
        step.binding.llLanguages.getChildAt(0).performClick()
        // Next shows its word below the languages, and takes a tap at its centre.
        assertTrue(showsWord(step.binding.flNext, "Next") && step.binding.llLanguages.bottom <= step.binding.flNext.top)
        tapAt(step.binding.flNext)
        assertNotNull(awaitStarted(AcceptTermsActivity::class.java))
        assertEquals("de", ViewUtils.getAppLocale(app).language)

        // The settings' app-language row of a signed-in guest: the picked language (Italian, the fourth) becomes the app's.
        component.cache.loginHub = "hp"
        signInAsGuest()
        val profile = onDisplay { Robolectric.buildActivity(MyProfileActivity::class.java, Intent(app, MyProfileActivity::class.java).putExtra("selected_tab", 1)).setup().get() }
        val settings = await { profile.viewPagerAdapter.viewsByPosition[1] as SettingsView? }!!
        // The row's label and its value (the app's language) stand apart, the row taking a tap where drawn.
        val label = settings.binding.llRowLanguage.getChildAt(0)
        assertTrue(reachedByTap(settings.binding.llRowLanguage) && label.right < settings.binding.tvLanguage.left)
        tap(settings.binding.llRowLanguage)
        idle()
        val languages = (ShadowDialog.getLatestDialog() as TickedOptionsBottomSheet).binding.value.rvOptions
        // The sheet lists the languages by their names.
        assertTrue(texts(languages).toString(), "Italian" in texts(languages.getChildAt(3)))
        languages.getChildAt(3).performClick()
        assertEquals("it", await { ViewUtils.getAppLocale(app).language.takeIf { it == "it" } })
        // The row reads the picked language.
        assertEquals("Italian", await { settings.binding.tvLanguage.text.toString().takeIf { it == "Italian" } })

        // The thai edition lays its languages as tiles side by side; a tile tapped where drawn is picked.
        component.cache.edition = "thai"
        val thai = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        val tile = thai.binding.llLanguages.getChildAt(0)
        assertTrue(reachedByTap(tile))
        tile.performClick()
        assertEquals("th", thai.presenter.language)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGermanStartupTermsDataProtectionOpensItsPageAtEachTap() {
        // The German edition's startup terms show Data protection, whose tap opens the stand-in's page in a browser, each time.
        component.cache.loginHub = "startup"
        component.cache.edition = "german"
        val server = ApiServer.ensureStarted()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val step = Robolectric.buildActivity(LanguageSelectionActivity::class.java, awaitStarted(LanguageSelectionActivity::class.java)).setup().get()
        step.binding.llLanguages.getChildAt(0).performClick()
        tapAt(step.binding.flNext)
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java, awaitStarted(AcceptTermsActivity::class.java)).setup().get()
        repeat(2) {
            assertTrue(reachedByTap(terms.tvDataProtection))
            tapAt(terms.tvDataProtection)
            assertEquals("${server.base}terms", await { started().lastOrNull { it.action == Intent.ACTION_VIEW } }?.dataString)
        }
    }

    @Test
    fun theRewardsInboxOpensFromTheProfile() {
        signInAsGuest()
        tap(accountTab().binding.layoutInbox)
        assertNotNull(awaitStarted(RewardActivity::class.java))
    }
}
