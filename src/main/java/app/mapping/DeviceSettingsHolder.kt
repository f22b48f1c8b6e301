package app.mapping

import com.galraro.data.device.DeviceRepository
import app.settings2.PlayerSettings

/**
 * Keeps both dependencies private; the device repository is handed on as [preferences].
 */
class DeviceSettingsHolder(
    private val deviceRepository: DeviceRepository,
    private val settingRepository: PlayerSettings
) {
    /** The device's stored launch state (the offline reward screens read its first launch). */
    val preferences: DeviceRepository
        get() = deviceRepository
}
