/*
 * Exercises e-mail login, registration and password reset against the test server, building each
 * screen from the intent the previous one started. await waits until its block yields a non-null
 * value and returns it, so yes-or-no waits are written as true.takeIf. Registration goes from the
 * address through the code to account creation and then the terms sheet. Reset checks that an
 * unknown address is refused before a known one succeeds.
 */
package com.galraro.presentation.login

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.callbacks3.EmailVerifyCallbackLambda
import app.productpicker.ExpandableSheetDialog
import com.galraro.R
import com.galraro.presentation.showsWord
import com.galraro.presentation.tapAt
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tplogin.view.CreateAccountActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.EmailVerifyActivity
import com.galraro.presentation.tplogin.view.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** E-mail accounts: log in (a wrong password refused), register through the address's code, reset the password. */
@RunWith(RobolectricTestRunner::class)
class EmailAccountTest {

    @Test
    fun emailLoginRefusesAWrongPasswordAndSignsTheAccountIn() {
        // A guest session is set up first, and the successful login below moves the current user
        // to account 1000.
        signInAsGuest()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.binding.etEmail.setText("demo@example.com")
        // idle runs pending work after each edit, before the button is pressed.
        idle()
        login.binding.etPassword.setText("wrong")
        login.binding.flLogin.performClick()
        await { ShadowToast.getLatestToast() }
        // The stand-in's refusal tells why (its error_description).
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast())
        // No screen started and the current user is not account 1000, so the refused login changed
        // nothing.
        assertEquals(emptyList<Intent>(), started())
        assertNotEquals(1000, component.dataStore.currentUser?.userId)

        login.binding.etPassword.setText("demo1234")

        idle()
        login.binding.flLogin.performClick()
        val next = await { started().lastOrNull() }
        assertEquals(1000, component.dataStore.currentUser?.userId)
        // Either screen is accepted, since the signed-in user may go on to the landing screen or
        // to preferences onboarding.
        assertTrue(next?.component?.className in listOf(LandingActivity::class.java.name, PreferencesOnboardingActivity::class.java.name))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun registrationVerifiesTheAddressByItsCodeThenCreatesTheAccount() {
        // The server is kept so the test can read the code it issued and the account it stored.
        val server = signInAsGuest()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.binding.btnCreateAccount.performClick()
        val verifyIntent = awaitStarted(EmailVerifyActivity::class.java)!!

        val verify = Robolectric.buildActivity(EmailVerifyActivity::class.java, verifyIntent).setup().get()
        assertEquals("E-mail address", verify.binding.etEmailAddress.hint?.toString())
        verify.binding.etEmailAddress.setText("new@example.com")
        idle()
        // Back and Continue show their words; Continue takes a tap at its centre.
        assertTrue(showsWord(verify.binding.ivBack, "Back") && showsWord(verify.binding.flContinue, "Continue"))
        tapAt(verify.binding.flContinue)
        val otpIntent = awaitStarted(EmailOtpActivity::class.java)!!
        // The issued code is read from the server's otps, keyed by the address.
        val code = server.otps["new@example.com"]!!

        val otp = Robolectric.buildActivity(EmailOtpActivity::class.java, otpIntent).setup().get()
        assertTrue(showsWord(otp.binding.ivBack, "Close"))
        // The wrong code always differs from the issued one: it is 2222 when the code is 1111, and
        // 1111 otherwise.
        val wrong = if (code == "1111") "2222" else "1111"
        otp.binding.etPin.setText(wrong)
        idle()
        // The typed code shows in the boxes, which take a tap; Verify then holds only its word, and takes a tap.
        otp.binding.run {
            assertEquals(wrong.map { it.toString() }, listOf(tvPin1, tvPin2, tvPin3, tvPin4).map { it.text.toString() })
            assertTrue(reachedByTap(layoutPin) && showsWord(flVerify, "Verify") && !root.findViewById<View>(R.id.continue_button_image).isShown)
        }
        tapAt(otp.binding.flVerify)
        // The wrong code ends with the presenter's request cleared and, as checked next, no screen
        // started.
        await { true.takeIf { otp.presenter.createAccountObservable == null } }
        assertEquals(emptyList<Intent>(), started())
        otp.binding.etPin.setText(code)
        idle()
        otp.binding.flVerify.performClick()
        val createIntent = awaitStarted(CreateAccountActivity::class.java)!!

        val create = onDisplay { Robolectric.buildActivity(CreateAccountActivity::class.java, createIntent).setup().get() }
        assertEquals("new@example.com", create.binding.tvEmail.text.toString())
        assertTrue(showsWord(create.binding.ivBack, "Back"))
        create.binding.etEmail.setText("new@example.com")
        idle()
        create.binding.etPassword.setText("secret99")
        idle()
        create.binding.flCreate.performClick()
        // The device's account takes the address as its login, with the password.
        val user = server.users[component.dataStore.currentUser!!.userId]!!
        // Each login is a pair whose second element is the login name. The wait lasts until the
        // create request has reached the server.
        assertEquals(true, await { true.takeIf { user.logins.any { it.second == "new@example.com" } } })
        assertEquals("secret99", user.loginPasswords["new@example.com"])
        // The address is the account's e-mail, as the profile shows it.
        assertEquals("new@example.com", user.data["PrimaryEmail"])
        // The terms sheet follows; its close goes on to the onboarding a new account gets (this build's: preferences).
        closeSheet(R.string.create_account_callback_text)
        assertNotNull(awaitStarted(PreferencesOnboardingActivity::class.java))
        // The create screen finishes as onboarding starts.
        assertTrue(create.isFinishing)
    }

    @Test
    fun backWhileTheAddressIsSentDropsTheRequestAndContinueSendsAfresh() {
        signInAsGuest()
        val verify = Robolectric.buildActivity(EmailVerifyActivity::class.java).setup().get()
        verify.binding.etEmailAddress.setText("new@example.com")
        idle()
        // continueClick starts the send, and the back handling is invoked right away while that
        // request is still pending.
        verify.presenter.continueClick()
        EmailVerifyCallbackLambda(0, verify).invoke(object : OnBackPressedCallback(true) { override fun handleOnBackPressed() {} })
        // After back the field is editable again and no request is held, so the second
        // continueClick must send a new request.
        assertTrue(verify.binding.etEmailAddress.isEnabled && verify.presenter.resendObservable == null)
        verify.presenter.continueClick()
        assertNotNull(awaitStarted(EmailOtpActivity::class.java))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    fun resetPasswordAsksTheStandInForTheMailOfAKnownAddress() {
        signInAsGuest()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.binding.tvForgotPassword.performClick()
        val resetIntent = awaitStarted(ResetPasswordActivity::class.java)!!
        val reset = onDisplay { Robolectric.buildActivity(ResetPasswordActivity::class.java, resetIntent).setup().get() }
        // On a phone: back, the address and Reset password, each taking a tap where drawn, under the screen's title.
        reset.binding.run { assertTrue(tvResetPassword.isShown && reachedByTap(ivBack) && reachedByTap(etEmailAddress) && reachedByTap(flResetPassword)) }

        // An unknown address must be refused with a toast while the screen stays open.
        reset.binding.etEmailAddress.setText("nobody@example.com")

        idle()
        reset.binding.flResetPassword.performClick()
        await { ShadowToast.getLatestToast() }
        assertFalse(reset.isFinishing)

        reset.binding.etEmailAddress.setText("demo@example.com")

        idle()
        reset.binding.flResetPassword.performClick()
        // isLoading turns false once the server has answered for the known address.
        await { true.takeIf { !reset.isLoading } }
        assertFalse(reset.isLoading)
        // The sheet tells the mail is sent; its close ends the screen.
        closeSheet(R.string.reset_password_sent)
        assertTrue(reset.isFinishing)
    }

    /** The sheet shows its [message] over its own background; its close, tapped where drawn, closes it. */
    private fun closeSheet(message: Int) {
        // The dialog must be an ExpandableSheetDialog that is showing, so an earlier, closed
        // dialog does not match.
        val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it is ExpandableSheetDialog && it.isShowing } }!!
        // findViewsWithText searches the sheet's whole view tree for text containing the message,
        // ignoring case. The message must be found in at least one view that is shown.
        val texts = ArrayList<View>().also { sheet.window!!.decorView.findViewsWithText(it, app.getString(message), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(texts.any { it.isShown } && sheet.findViewById<View>(R.id.sheet).background != null)
        sheet.findViewById<View>(R.id.ivFullBottomSheetClose).run { assertTrue(reachedByTap(this)); performClick() }
        // idle after the sheet closes lets its close action, ending the screen or starting the
        // next one, run before the caller's checks.
        await { true.takeIf { !sheet.isShowing } }
        idle()
    }
}
