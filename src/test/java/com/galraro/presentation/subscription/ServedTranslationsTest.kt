package com.galraro.presentation.subscription

import android.widget.TextView
import com.galraro.R
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.view.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The texts that the screens read by translation key: the splash loads the stand-in's, and the packages screen shows them. */
@RunWith(RobolectricTestRunner::class)
class ServedTranslationsTest {

    @Test
    fun subscriptionScreenShowsTheServedTitleAndTermsLink() {
        signIn()
        val screen = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        assertEquals("Choose a music pass", screen.findViewById<TextView>(R.id.text_view_title).text.toString())
        assertEquals("Terms and conditions", screen.findViewById<TextView>(R.id.text_view_terms_and_condition).text.toString())
    }
}
