/*
 * Checks AnalyticsTracker.isNewUser against two inputs: a current user stored in the encrypted
 * user preferences, and a new-user window taken from Remote Config defaults.
 */
package analytics

import adex.config.AppConfig
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security.prefs.EncryptedPrefs
import java.text.SimpleDateFormat
import java.util.Locale
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aNewUserIsOneCreatedInsideTheRemoteConfigWindow() {
        AttributionListener.instance().key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        // Puts the defaults straight into Remote Config's defaults store, from which the tracker
        // takes the start date and the day count.
        FirebaseRemoteConfig.getInstance().defaultsStore.put(ConfigContainer.newBuilder().apply {
            defaults = JSONObject(mapOf("new_user_date" to "01-03-2024", "new_user_period_days" to "7"))
        }.build())
        val tracker = AnalyticsTracker(context, AppConfig("", "", "", "", "", 1, Uri.EMPTY))
        val prefs = EncryptedPrefs(context, context.packageName + "_user_preferences")
        // Overwrites the same current_user entry on each call, parsing the date with the same
        // dd-MM-yyyy pattern as the configured start.
        fun createdOn(day: String) = prefs.putEncrypted("current_user", prefs.gson.toJson(
            mapOf("UserId" to 1, "DateCreated" to SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(day))))

        // The window runs from the configured date to seven days later, both ends included.
        createdOn("08-03-2024")
        assertTrue(tracker.isNewUser())
        createdOn("09-03-2024")
        // 01-03-2024 plus 7 days is 08-03-2024, the last new day; 09-03 is one day past it, and
        // 29-02 (2024 is a leap year) is one day before the start.
        assertFalse(tracker.isNewUser())
        createdOn("29-02-2024")
        assertFalse(tracker.isNewUser())
    }
}
