/*
 * Opens SubscribeProcessActivity directly with the extras for account creation by SMS OTP for the
 * number 6421000000, country code 64. The success test first asks the data store for an OTP, so
 * the server holds a code for that number. It then opens the screen with that code and expects
 * LandingActivity to start and user 1000 to be signed in. The failure test passes "0000" and
 * expects the error title and message, then OK finishes the screen.
 */
package com.galraro.presentation.subscription

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The subscription process as the terms screen opens it (AcceptTermsPresenter.navigateToSubscribe):
 * the number's account is created with the OTP the stand-in sent it, and the status routes on; a
 * wrong code shows the error, whose OK closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeProcessTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()

    /**
     * Only the code varies between the tests, and it travels in sub_process_creation_code.
     */
    private fun open(code: String): SubscribeProcessActivity {
        val intent = Intent(app, SubscribeProcessActivity::class.java)
            .putExtra("sub_process_msisdn", "6421000000")
            .putExtra("sub_process_state", "ACCOUNT_CREATION")
            .putExtra("sub_process_creation_code", code)
            .putExtra("sub_process_country_code", 64)
            .putExtra("sub_process_otp_provider", "Sms")
        return Robolectric.buildActivity(SubscribeProcessActivity::class.java, intent).setup().get()
    }

    @Test
    fun theNumbersAccountIsCreatedWithItsOtp() {
        val server = signIn()
        // blockingGet waits for the request, so server.otps has the number's entry before the next
        // line reads it with !!.
        app.component().appComponent.dataStore.requestOtp("6421000000", null).blockingGet()
        val screen = open(server.otps["6421000000"]!!)
        // nextStartedActivity stays null until the screen starts something, so await polls until
        // the creation completes.
        val next = await { shadowOf(screen).nextStartedActivity }!!
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        assertEquals(1000, app.component().appComponent.dataStore.currentUser?.userId)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndOkCloses() {
        signIn()
        val screen = open("0000")
        // The error title appears only after the check answers, hence the wait.
        await { screen.binding.tvTitle.text.toString().takeIf { it == app.getString(R.string.sub_process_error) } }
        assertEquals(app.getString(R.string.error_unknown), screen.binding.tvMessage.text.toString())
        screen.binding.btAction.performClick()
        // The comparison with true makes the assertion fail when await gives up and returns null.
        assertTrue(await { screen.isFinishing.takeIf { it } } == true)
    }
}
