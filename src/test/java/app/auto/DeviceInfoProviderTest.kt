package app.auto

import adex.config.AppConfig
import analytics.AttributionListener
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.spec.SecretKeySpec

/** The device's identity: kept across launches, and without an advertising id the app's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoProviderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val config = AppConfig("", "http://127.0.0.1/", "http://127.0.0.1/", "http://127.0.0.1/", "1", 1, Uri.EMPTY)

    @Test
    fun theUniqueIdIsKeptAndIdentifiesTheDeviceWithoutAnAdvertisingId() {
        AttributionListener.instance().key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        val device = DeviceInfoProvider(context, config)
        val again = DeviceInfoProvider(context, config)
        assertEquals(device.uniqueId, again.uniqueId)
        assertEquals(device.authToken, again.authToken)

        // No Play services here: the advertising id look-up fails and the app's id stands in.
        assertEquals("app:${device.uniqueId}", device.getIdentifier().blockingGet())
    }
}
