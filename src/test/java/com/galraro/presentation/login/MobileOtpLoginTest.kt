package com.galraro.presentation.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galraro.R
import com.galraro.presentation.showsWord
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.galraro.presentation.otp.view.MobileOtpActivity
import com.galraro.presentation.otp.view.MobileVerifyActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.productpicker.TickedOptionsBottomSheet
import org.junit.Assert.assertNotNull

/** The number screen asks the stand-in for a code; the code screen takes it, refuses a wrong one and resends. */
@RunWith(RobolectricTestRunner::class)
class MobileOtpLoginTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun numberThenTheStandInsCodeComesBackToTheNumberScreen() {
        val server = signInAsGuest()
        // The provider the app keeps once fetched (groups/otpprovider); the terms screen sends it on.
        val provider = component.dataStore.getOtpProviders().blockingGet()
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java,
            Intent(app, AcceptTermsActivity::class.java).putExtra("from_splash", true)).setup().get()
        // The Plern hub's terms go on to the number screen.
        component.cache.loginHub = "plern"
        terms.findViewById<View>(R.id.fl_accept).performClick()
        val verifyIntent = awaitStarted(MobileVerifyActivity::class.java)!!
        assertEquals(provider, verifyIntent.getStringExtra("startup"))
        val verify = Robolectric.buildActivity(MobileVerifyActivity::class.java, verifyIntent).setup().get()

        // A number of a length no listed country has is refused before any request.
        verify.binding.etMsisdn.setText("12")
        idle()
        verify.binding.flContinue.performClick()
        idle()
        assertEquals(emptyList<Intent>(), started())

        val digits = "5".repeat(verify.availableMsisdnLength.first())
        verify.binding.etMsisdn.setText(digits)
        idle()
        // On a phone: back (its word over a placeholder), the number and Continue with its word, each taking a tap where drawn.
        verify.binding.run { assertTrue(tvContinue.isShown && reachedByTap(ivBack) && reachedByTap(etMsisdn) && reachedByTap(flContinue)) }
        verify.binding.flContinue.performClick()
        val otpIntent = awaitStarted(MobileOtpActivity::class.java)!!
        val msisdn = otpIntent.getStringExtra("msisdn")!!
        assertEquals(verify.getDialNumber() + digits, msisdn)
        val sent = server.otps[msisdn]!!

        val otp = Robolectric.buildActivity(MobileOtpActivity::class.java, otpIntent).setup().get()
        otp.binding.etPin.setText(if (sent == "1111") "2222" else "1111")
        idle()
        otp.binding.flVerify.performClick()
        // The stand-in refuses it: the form opens again for another code.
        assertEquals(true, await { true.takeIf { !otp.isVerifying } })
        assertFalse(otp.isFinishing)
        // On a phone: the typed digits in their boxes, the input, the boxes and Verify each taking a tap where drawn.
        otp.binding.layoutPin.run { assertTrue(childCount > 0 && (0 until childCount).all { getChildAt(it).width == getChildAt(it).height }) }
        assertEquals(otp.binding.etPin.text.toString().take(1), (otp.pinViews[0] as TextView).text.toString())
        assertTrue(otp.binding.tvVerify.isShown && showsWord(otp.binding.ivBack, "Back") && reachedByTap(otp.binding.etPin) && reachedByTap(otp.binding.layoutPin) && reachedByTap(otp.binding.flVerify))

        // Resend: the stand-in sends a new code, which is the one it takes.
        server.otps.remove(msisdn)
        otp.binding.tvResend.performClick()
        val resent = await { server.otps[msisdn] }!!
        otp.binding.etPin.setText(resent)
        idle()
        otp.binding.flVerify.performClick()
        await { otp.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
        val result = shadowOf(otp).resultIntent
        assertEquals(resent, result.getStringExtra("creation_code"))

        // The number screen hands the number and code on to the screen that opened it.
        shadowOf(verify).receiveResult(otpIntent, Activity.RESULT_OK, result)
        await { verify.isFinishing.takeIf { it } }
        val back = shadowOf(verify).resultIntent
        assertEquals(digits, back.getStringExtra("msisdn"))
        assertEquals(resent, back.getStringExtra("creation_code"))
        assertNotEquals(null, back.getStringExtra("country_code"))
        assertTrue(shadowOf(verify).resultCode == Activity.RESULT_OK)

        // The terms screen goes on to create the account of the verified number.
        shadowOf(terms).receiveResult(verifyIntent, Activity.RESULT_OK, back)
        val subscribe = awaitStarted(SubscribeProcessActivity::class.java)!!
        assertEquals(verify.getDialNumber() + digits, subscribe.getStringExtra("sub_process_msisdn"))
        assertEquals(resent, subscribe.getStringExtra("sub_process_creation_code"))
    }

    @Test
    fun plernLoginSignsInTheNumberThatTookTheStandInsCode() {
        val server = signInAsGuest()
        // Opened as the account page's login opens it (AccountPresenter.openLogin), with no extras.
        val selection = Robolectric.buildActivity(PlernLoginSelectionActivity::class.java).setup().get()
        val msisdn = mobileLogin(selection, server)
        assertNotNull(awaitStarted(LandingActivity::class.java))
        assertEquals(server.userByLogin(msisdn)!!.id, component.dataStore.currentUser!!.userId)
    }

    @Test
    fun aPickedCountryClosesThePickerAndContinueSendsTheCode() {
        val server = signInAsGuest()
        val verify = onDisplay { Robolectric.buildActivity(MobileVerifyActivity::class.java,
            Intent(app, MobileVerifyActivity::class.java).putExtra("otp_provider", "Sms")).setup().get() }
        verify.binding.llCountryCode.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as TickedOptionsBottomSheet
        val pick = verify.countries.indexOfFirst { it.code != verify.countryCode }
        sheet.binding.value.rvOptions.getChildAt(pick).performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals(verify.countries[pick].prefix, verify.binding.tvCountryCode.text.toString())
        verify.binding.etMsisdn.setText("5".repeat(verify.availableMsisdnLength.first()))
        idle()
        verify.binding.flContinue.performClick()
        val msisdn = awaitStarted(MobileOtpActivity::class.java)!!.getStringExtra("msisdn")!!
        assertNotNull(server.otps[msisdn])
    }
}
