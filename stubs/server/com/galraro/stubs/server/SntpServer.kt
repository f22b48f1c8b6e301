/*
 * Stand-in for the network time server (SNTP, RFC 4330) that the app signs its requests with, which can't
 * be had: it answers on UDP at 127.0.0.1, on the API stand-in's port number (environment.properties'
 * ntpServer), each 48-byte client request with a server reply that carries this machine's clock.
 */
package com.galraro.stubs.server

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.nio.ByteBuffer

class SntpServer(port: Int) {
    private val socket = DatagramSocket(InetSocketAddress("127.0.0.1", port))

    fun start(): SntpServer = also {
        Thread({
            val request = DatagramPacket(ByteArray(48), 48)
            while (true) {
                try { socket.receive(request) } catch (e: SocketException) { break }
                val received = now()
                val asked = request.data
                val reply = ByteBuffer.allocate(48)
                    // Leap indicator 0, the client's version, mode 4 (server); stratum 1, its poll, precision 2^-10 s
                    .put((asked[0].toInt() and 0x38 or 4).toByte()).put(1).put(asked[2]).put((-10).toByte())
                    .putInt(0).putInt(0).put("LOCL".toByteArray())
                    .putLong(received).put(asked, 40, 8).putLong(received).putLong(now())
                socket.send(DatagramPacket(reply.array(), 48, request.socketAddress))
            }
        }, "sntp-stand-in").apply { isDaemon = true }.start()
    }

    /** This machine's clock as an NTP timestamp: seconds since 1900 and a 32-bit fraction. */
    private fun now(): Long {
        val millis = System.currentTimeMillis()
        return ((millis / 1000 + 2208988800L) shl 32) or ((millis % 1000 shl 32) / 1000)
    }
}
