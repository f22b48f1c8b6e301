package com.galraro.presentation.subscription

import android.content.Intent
import android.view.View
import app.base.BaseActivity
import androidx.test.core.app.ApplicationProvider
import app.base.BaseActivity.Companion.isLandingActivityInStack
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.view.InAppBillingActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The billing screen as the premium offer's plans open it: this build starts no store billing
 * (RevenueCat is off), so the plans end on the screen's error, with Retry and nothing to buy, and
 * no error escapes; the user stays unpaid, and Close goes back to the landing screen.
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
}
