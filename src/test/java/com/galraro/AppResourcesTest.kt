package com.galraro

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.notification2.NotificationFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    @Test
    fun channelsAreCreatedUnderTheAppsManifestAndResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("com.galraro", context.packageName)
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))

        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationFactory.createAvailabilityChannel("Availability"))
        assertEquals(NotificationManager.IMPORTANCE_HIGH, NotificationFactory.getAvailabilityChannel(manager).importance)
    }

    /** A text that a user reads says what it means: no string reads as its own resource name ("Action dispatcher title"). */
    @Test
    fun noStringReadsAsItsOwnName() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Values that are keys, not texts: consent template ids, the API's HMAC key and secret, the Facebook secret and app id, links,
        // an ad unit id, a URI scheme; and Material's own placeholder for a chip.
        val keys = Regex("analytics_tracker_text.*|auth_presenter_text.*|facebook_login_callback_text|action_dispatcher_text|chip_text|" +
            "reward_native_ad_activity_text|story_share_dialog_text|resource_utils_text|terms_coroutine_text")
        // A name made of code words (a screen's or callback's "text", "toast", "title", ...) is no text for a user.
        val codeWords = Regex("(^|_)(text|toast|title|message|msg|label|hint|desc|description|positive|negative|button|btn|switch|header|name|dismiss|activity|presenter|callback|handler|lambda|dialog)(_|\\d|$)|\\d")
        fun words(text: String) = text.replace(Regex("%\\d\\$[sd]"), "").lowercase().filter { it.isLetterOrDigit() }
        val asNames = R.string::class.java.fields.map { it.name }.filter { name ->
            !keys.matches(name) && codeWords.containsMatchIn(name) &&
                words(context.getString(R.string::class.java.getField(name).getInt(null))) == words(name)
        }
        assertTrue("strings that read as their own names: $asNames", asNames.isEmpty())
    }
}
