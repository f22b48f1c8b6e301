package com.galraro.presentation.subscription

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.telephony.SmsManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.RewardsTestSupport.startedForResult
import com.galraro.presentation.subscription.RewardsTestSupport.texts
import com.galraro.presentation.subscription.view.PARAM_SELECTED_PACKAGE_ID
import com.galraro.presentation.subscription.view.RESULT_SUCCESS
import com.galraro.presentation.subscription.view.SubscribeActivity
import com.galraro.presentation.subscription.view.SubscribeOtpActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.subscription.view.SubscribeTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import presenters.SubscribeOtpPresenter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.galraro.stubs.server.receiveCarrierSms

/**
 * The carrier packages screen: a package is subscribed with the OTP the stand-in's carrier sends (a
 * wrong code is refused), then unsubscribed; the terms screen's confirm reloads the packages. A
 * package the carrier takes by SMS goes through the subscription process's SMS step instead.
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
        // The step says which code to type, and its field asks for it.
        assertTrue(texts(otpScreen.window.decorView).contains("Enter your carrier's code"))
        assertEquals("Code from the SMS", otpScreen.findViewById<EditText>(R.id.et_otp).hint?.toString())
        // The code is checked once the presenter has the carrier's transaction (a tap before that is refused).
        val presenter = SubscribeOtpActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(otpScreen) as SubscribeOtpPresenter
        val transaction = await { presenter.transactionId }!!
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
        val user = server.users.getValue(ApplicationProvider.getApplicationContext<TunedApplication>().component().appComponent.dataStore.currentUser!!.userId)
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

    @Test
    fun aPackageDialogThatTheSystemRecreatesStillSubscribesItsPackage() {
        signIn()
        val controller = Robolectric.buildActivity(SubscribeActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_packages)
        await { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val first = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        // The system recreates the screen (a theme change, or the process restarted): its dialog comes back with the package.
        val screen = controller.recreate().get()
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== first && it.isShowing } }!!
        assertEquals("Daily music pass", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(301, startedForResult(screen, SubscribeOtpActivity::class.java).intent.getIntExtra(PARAM_SELECTED_PACKAGE_ID, -1))
    }

    @Test
    fun aPackageTheCarrierTakesBySmsSendsItsSms() {
        val server = signIn()
        val app = ApplicationProvider.getApplicationContext<TunedApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_packages)
        await { list.adapter!!.itemCount.takeIf { it == 2 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 1200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await { ShadowDialog.getLatestDialog() as? AlertDialog }!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val started = startedForResult(screen, SubscribeProcessActivity::class.java)

        // The SMS step: Send sends the package's text to the carrier's number.
        val step = Robolectric.buildActivity(SubscribeProcessActivity::class.java, started.intent).setup().get()
        assertEquals(app.getString(R.string.sub_process_sms), step.binding.tvTitle.text.toString())
        val sms = shadowOf(step.getSystemService(SmsManager::class.java))
        step.binding.btAction.performClick()
        assertEquals(listOf("5050", "MUSIC WEEK"), sms.lastSentTextMessageParams.let { listOf(it.destinationAddress, it.text) })
        // A send the radio reports failed is told, and the step stays for another try.
        app.sendOrderedBroadcast(Intent("message.sent"), null, null, null, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null)
        assertEquals(app.getString(R.string.multi_broadcast_receiver_toast), await { ShadowToast.getTextOfLatestToast() })
        assertFalse(step.isFinishing)

        sms.clearLastSentTextMessageParams()
        step.binding.btAction.performClick()
        val user = server.users.getValue(app.component().appComponent.dataStore.currentUser!!.userId)
        assertTrue(server.receiveCarrierSms(user, sms.lastSentTextMessageParams.destinationAddress, sms.lastSentTextMessageParams.text))
        app.sendOrderedBroadcast(Intent("message.sent"), null, null, null, Activity.RESULT_OK, null, null)
        assertNotNull(await { step.isFinishing.takeIf { it } })
        // Back on the packages screen the carrier's subscription shows: Unsubscribe, and the package leaves the list.
        shadowOf(screen).receiveResult(started.intent, shadowOf(step).resultCode, shadowOf(step).resultIntent)
        await { (screen.findViewById<View>(R.id.button_unsubscribe).visibility == View.VISIBLE).takeIf { it } }
        assertEquals(setOf(302), user.carrierSubscriptions)
    }
}
