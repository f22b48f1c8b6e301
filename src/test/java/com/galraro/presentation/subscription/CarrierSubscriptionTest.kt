package com.galraro.presentation.subscription

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galraro.R
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.RewardsTestSupport.startedForResult
import com.galraro.presentation.subscription.RewardsTestSupport.texts
import com.galraro.presentation.subscription.view.PARAM_SELECTED_PACKAGE_ID
import com.galraro.presentation.subscription.view.RESULT_SUCCESS
import com.galraro.presentation.subscription.view.SubscribeActivity
import com.galraro.presentation.subscription.view.SubscribeOtpActivity
import com.galraro.presentation.subscription.view.SubscribeTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The carrier packages screen: a package is subscribed with the OTP the stand-in's carrier sends (a
 * wrong code is refused), then unsubscribed; the terms screen's confirm reloads the packages.
 */
@RunWith(RobolectricTestRunner::class)
class CarrierSubscriptionTest {

    @Test
    fun subscribesWithTheCarriersOtpAndUnsubscribes() {
        val server = signIn()
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_packages)
        await { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1200)
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Daily music pass", "0.50 USD", "Weekly music pass")))

        // The package's dialog, then its Subscribe: the OTP step for that package.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val started = startedForResult(screen, SubscribeOtpActivity::class.java)
        assertEquals(301, started.intent.getIntExtra(PARAM_SELECTED_PACKAGE_ID, -1))

        val otpScreen = Robolectric.buildActivity(SubscribeOtpActivity::class.java, started.intent).setup().get()
        val transaction = await { server.carrierTransactions.keys.firstOrNull() }!!
        val code = otpScreen.findViewById<EditText>(R.id.et_otp)
        code.setText("0000")
        otpScreen.findViewById<Button>(R.id.button_next).performClick()
        assertEquals("That code is not right", await { code.error }?.toString())
        assertFalse(otpScreen.isFinishing)

        code.setText(server.otps[transaction])
        otpScreen.findViewById<Button>(R.id.button_next).performClick()
        assertNotNull(await { otpScreen.isFinishing.takeIf { it } })
        val result = shadowOf(otpScreen)
        assertEquals(RESULT_SUCCESS, result.resultCode)
        val user = server.users.values.single { it.carrierSubscriptions.isNotEmpty() }
        assertEquals(setOf(301), user.carrierSubscriptions)

        // Back on the packages screen the subscribed package leaves the list and Unsubscribe shows.
        shadowOf(screen).receiveResult(started.intent, result.resultCode, result.resultIntent)
        val unsubscribe = screen.findViewById<Button>(R.id.button_unsubscribe)
        await { (unsubscribe.visibility == View.VISIBLE && list.adapter!!.itemCount == 1).takeIf { it } }
        unsubscribe.performClick()
        await { user.carrierSubscriptions.isEmpty().takeIf { it } }
        assertEquals(2, await { list.adapter!!.itemCount.takeIf { it == 2 } })
        assertEquals(View.GONE, unsubscribe.visibility)

        // The terms link opens the terms, whose Confirm hands the packages screen its success.
        screen.findViewById<View>(R.id.text_view_terms_and_condition).performClick()
        val terms = startedForResult(screen, SubscribeTermsActivity::class.java)
        val termsScreen = Robolectric.buildActivity(SubscribeTermsActivity::class.java, terms.intent).setup().get()
        termsScreen.findViewById<Button>(R.id.btn_confirm).performClick()
        assertNotNull(await { termsScreen.isFinishing.takeIf { it } })
        shadowOf(screen).receiveResult(terms.intent, shadowOf(termsScreen).resultCode, null)
        assertTrue(screen.isFinishing)
    }
}
