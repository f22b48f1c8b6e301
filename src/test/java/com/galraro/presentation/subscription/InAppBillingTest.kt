package com.galraro.presentation.subscription

import android.content.Intent
import android.view.View
import app.base.BaseActivity
import androidx.test.core.app.ApplicationProvider
import app.base.BaseActivity.Companion.isLandingActivityInStack
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.login.accountTab
import com.galraro.presentation.login.await as awaitRunning
import com.galraro.presentation.login.awaitStarted
import com.galraro.presentation.login.component
import com.galraro.presentation.login.idle
import com.galraro.presentation.login.signInAsGuest
import com.galraro.presentation.login.tap
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.view.InAppBillingActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The billing screen. With the offer flow (the default) the build starts no store billing (RevenueCat is off),
 * so its plans end on the screen's error, with Retry and nothing to buy. With the hp flow the start turns the
 * billing SDK on against its stand-ins: the plans list, a tapped one is selected, and Subscribe ends unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBillingTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()

    /** A fresh process: no screen of an earlier test of this run (a landing screen among them) is live. */
    @Before
    fun freshProcess() = BaseActivity.activityStack.clear()

    @Test
    fun withoutStoreBillingThePlansShowTheirErrorAndTheUserStaysUnpaid() {
        val server = signIn()
        val escaped = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { escaped += it }
        try {
            val intent = Intent(app, InAppBillingActivity::class.java).putExtra("use_campaign_offering", false)
            val screen = Robolectric.buildActivity(InAppBillingActivity::class.java, intent).setup().get()
            val binding = screen.binding
            await { binding.layoutPlansError.takeIf { it.visibility == View.VISIBLE } }
            binding.btnRetry.performClick()
            await { binding.layoutPlansError.takeIf { it.visibility == View.VISIBLE && binding.progressBarPlans.visibility == View.GONE } }
            assertEquals(listOf(View.GONE, View.GONE), listOf(binding.rvPlans.visibility, binding.llFooter.visibility))
            assertEquals(emptyList<Throwable>(), escaped.filter { "subscription.process" in it.stackTraceToString() })

            assertFalse(app.component().appComponent.dataStore.currentUser!!.hasActiveSub)
            assertTrue(server.grantedRights.isEmpty())
            generateSequence { shadowOf(app).nextStartedActivity }.count()
            shadowOf(screen).clickMenuItem(R.id.menuItem_close)
            // Close leaves for the landing screen: started, unless one is already open beneath.
            val next = shadowOf(app).nextStartedActivity
            assertTrue(isLandingActivityInStack() || next?.component?.className == LandingActivity::class.java.name)
            assertTrue(screen.isFinishing)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun withTheHpFlowTheStorePlansListASelectedPlanIsBoughtAndTheStoreLeavesTheUserUnpaid() {
        // subscriptionFlow=hp, as environment.properties sets it: the start turns the billing SDK on with it.
        component.cache.subscriptionFlow = "hp"
        // The network permission is granted at install (a normal permission); the SDK checks it.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        app.startBilling()
        val server = signInAsGuest()
        // The guest logs in by e-mail from the account tab (the store customer of the guest is logged out).
        tap(accountTab().binding.btnHPLogin, atCentre = true)
        Robolectric.buildActivity(RichLoginSelectionActivity::class.java, awaitStarted(RichLoginSelectionActivity::class.java)).setup().get().binding.flEmailLogin.performClick()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java, awaitStarted(EmailLoginActivity::class.java)).setup().get()
        login.binding.etEmail.setText("demo@example.com")
        login.binding.etPassword.setText("demo1234")
        idle()
        login.binding.flLogin.performClick()
        assertEquals(1000, awaitRunning { component.dataStore.currentUser?.userId?.takeIf { it == 1000 } })

        tap(accountTab().binding.btUpgrade, atCentre = true)
        val screen = Robolectric.buildActivity(InAppBillingActivity::class.java, awaitStarted(InAppBillingActivity::class.java)).setup().get()
        val plans = screen.binding.rvPlans
        val linking = app.getString(2131953087)
        // A first visit links the store's customer to the signed-in user and asks for a retry, which lists the plans.
        assertNotNull(awaitRunning { screen.binding.layoutPlansError.takeIf { it.isShown } })
        assertEquals(linking, ShadowToast.getTextOfLatestToast())
        // Till the link is done, a retry answers the same (the error, that toast again), and the user taps Retry again.
        // A retry that meets the store's SDK switching its customer may read none and end on the screen's general error,
        // which asks to try again too.
        val tryAgain = listOf(linking, app.getString(2131952205))
        var asked = ShadowToast.shownToastCount()
        tap(screen.binding.btnRetry, atCentre = true)
        assertNotNull(awaitRunning {
            val answered = !screen.binding.progressBarPlans.isShown
            if (answered && screen.binding.layoutPlansError.isShown && ShadowToast.shownToastCount() > asked) {
                assertTrue(ShadowToast.getTextOfLatestToast() in tryAgain)
                asked = ShadowToast.shownToastCount()
                tap(screen.binding.btnRetry, atCentre = true)
            }
            plans.takeIf { answered && it.isShown && it.childCount >= 2 }
        })
        tap(plans.getChildAt(1), atCentre = true)
        // The tapped plan (the stand-in's second, six months) is the one to buy, highlighted as the only selected row.
        assertEquals("\$rc_six_month", screen.selectedPackage?.identifier)
        assertEquals(listOf(false, true, false), (0 until plans.childCount).map { plans.getChildAt(it).isSelected })

        // Subscribe: the store refuses the purchase, and the screen tells so and offers Subscribe again.
        val toasts = ShadowToast.shownToastCount()
        tap(screen.binding.flSubscribe, atCentre = true)
        assertNotNull(awaitRunning { ShadowToast.shownToastCount().takeIf { it > toasts } })
        assertEquals("The device or user is not allowed to make the purchase.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.binding.btnTextSubscribe.isShown)
        assertFalse(screen.purchaseInProgress)
        // Unpaid: at the billing backend's stand-in (the customer logged in under the user's id) and at the API.
        assertEquals(emptyMap<String, Any>(), server.billingCustomers.getValue("1000").entitlements)
        assertFalse(component.dataStore.currentUser!!.hasActiveSub)
        assertTrue(server.grantedRights.isEmpty())
    }
}
