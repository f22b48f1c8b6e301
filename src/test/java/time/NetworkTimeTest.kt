package time

import app.adapters.SwitchedCallback
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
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

        val before = Instant.now().toEpochMilli()
        val time = (SwitchedCallback(29).call() as Date).time

        assertTrue(NtpClock.isInitialized())
        // The server keeps the machine's clock, not the simulated device's: the offset brings the device's to it.
        assertTrue("$time vs $before", time in before - 50..Instant.now().toEpochMilli() + 50)
    }
}
