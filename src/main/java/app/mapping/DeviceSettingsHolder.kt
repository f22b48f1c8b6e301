package app.mapping

import com.galraro.data.device.DeviceRepository
import app.settings2.PlayerSettings

/**
 * Keeps both dependencies private and declares no behaviour that uses them.
 */
class DeviceSettingsHolder(
    private val deviceRepository: DeviceRepository,
    private val settingRepository: PlayerSettings
)
