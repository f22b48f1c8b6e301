package time

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.Date

/**
 * The network time that request signatures carry: one SNTP request to the time server gives the
 * offset of the device clock, and now() is the device clock corrected by it. Until a request has
 * succeeded the clock is not initialised.
 */
object NtpClock {

    /** The time server, host:port, as environment.properties names it (ntpServer); TunedApplication sets it. */
    @Volatile
    @JvmStatic
    var server: String? = null

    private const val TIMEOUT_MS = 5000

    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private const val EPOCH_OFFSET_SECONDS = 2208988800L

    @Volatile
    private var offsetMillis: Long? = null

    @JvmStatic
    fun isInitialized(): Boolean = offsetMillis != null

    @JvmStatic
    fun now(): Date = Date(System.currentTimeMillis() + checkNotNull(offsetMillis) { "NtpClock is not initialised" })

    /** Asks the time server once; a failure (none set, no network, timeout) is thrown to the caller. */
    @JvmStatic
    fun initialize() {
        if (isInitialized()) return
        val (host, port) = checkNotNull(server) { "No time server is set" }.split(":")
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            val request = ByteArray(48)
            // Leap indicator 0, version 3, mode 3 (client)
            request[0] = 0x1B
            val sent = System.currentTimeMillis()
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(host), port.toInt()))
            val response = DatagramPacket(ByteArray(48), 48)
            socket.receive(response)
            val received = System.currentTimeMillis()
            val buffer = ByteBuffer.wrap(response.data)
            val serverReceived = ntpMillis(buffer, 32)
            val serverSent = ntpMillis(buffer, 40)
            offsetMillis = ((serverReceived - sent) + (serverSent - received)) / 2
        }
    }

    private fun ntpMillis(buffer: ByteBuffer, index: Int): Long {
        val seconds = buffer.getInt(index).toLong() and 0xFFFFFFFFL
        val fraction = buffer.getInt(index + 4).toLong() and 0xFFFFFFFFL
        return (seconds - EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x100000000L
    }
}
