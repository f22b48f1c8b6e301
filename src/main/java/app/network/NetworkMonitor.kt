package app.network

import com.galraro.data.device.DeviceRepository

/**
 * The connectivity a screen last saw: whether a mobile or Wi-Fi (or ethernet) network was active
 * when it was read, from the device's connectivity. refresh reads it again, so a check after a
 * failed attempt sees the current state.
 */
class NetworkMonitor(private val deviceRepository: DeviceRepository) {

    @Volatile
    private var online: Boolean = deviceRepository.isOnline()

    fun hasActiveMobileOrWifi(): Boolean = online

    fun refresh() {
        online = deviceRepository.isOnline()
    }

    /** Whether the device is on Wi-Fi now (downloads that mobile data may not carry ask this). */
    fun isWifiConnected(): Boolean = deviceRepository.isOnWifi()
}
