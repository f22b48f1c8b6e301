package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.galraro.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account, sign-in and purchase screens find every view they bind in their layouts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreenBindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    )

    private fun assertBound(binding: ViewBinding) {
        binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }
            .forEach { assertNotNull("${binding.javaClass.simpleName}.${it.name}", it.get(binding)) }
    }

    @Test
    fun purchaseAndSubscriptionScreensBindAllTheirViews() {
        assertBound(InAppBillingBinding.inflate(inflater))
        assertBound(SmsProcessBinding.inflate(inflater))
    }

    @Test
    fun signInScreensBindAllTheirViews() {
        assertBound(LoginOptionsBinding.inflate(inflater))
        assertBound(EmailOtpBinding.inflate(inflater))
    }

    @Test
    fun profileAndAccountPagesBindAllTheirViews() {
        val myProfile = MyProfileBinding.inflate(inflater)
        assertBound(myProfile)
        // The profile screen's own names stand for the same views as the binding's.
        assertSame(myProfile.viewPager2, myProfile.viewpager)
        val profile = ProfileBinding.inflate(inflater, null, false)
        assertBound(profile)
        assertSame(profile.etInput, profile.etPromoCode)
        assertBound(AccountBinding.inflate(inflater, null, false))
        val delete = ActivityDeleteAccountBinding.inflate(inflater)
        assertBound(delete)
        assertNotNull(delete.toolbarLayout.toolbar)
    }
}
