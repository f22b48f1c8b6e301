/*
 * Bundles the device repository and player settings as public read-only properties.
 */
package app.mapping

import com.galraro.data.device.DeviceRepository
import app.settings2.PlayerSettings

class DeviceSettingsReference(
    val deviceRepository: DeviceRepository,
    val settingRepository: PlayerSettings
)
