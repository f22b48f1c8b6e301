package time

import app.adapters.SwitchedCallback
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The network time that request signatures carry (SwitchedCallback kind 29), asked of the time server that
 * TunedApplication sets from environment.properties: the stand-in's answer, on this machine's clock.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTimeTest {

    @Test
    fun theTimeServersAnswerCorrectsTheDeviceClockByItsOffset() {
        ApiServer.ensureStarted()
        assertEquals("127.0.0.1:18080", NtpClock.server)

        val before = System.currentTimeMillis()
        val time = (SwitchedCallback(29).call() as Date).time

        assertTrue(NtpClock.isInitialized())
        // The server keeps this machine's clock, so the offset is within the round trip.
        assertTrue("$time vs $before", time in before - 50..System.currentTimeMillis() + 50)
    }
}
