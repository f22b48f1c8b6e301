/*
 * Creates a DeviceSettingsHolder when switchingId is 0 and a DeviceSettingsReference for every
 * other value. Both receive the DeviceRepository and PlayerSettings read from the two wrapped
 * providers.
 */
package app.di3

import app.analytics.MacFactory
import app.di2.CoreProviders
import app.di2.ManagerProviders
import app.mapping.DeviceSettingsHolder
import app.mapping.DeviceSettingsReference
import app.settings2.PlayerSettings
import javax.inject.Provider as Provider2
import com.galraro.data.device.DeviceRepository

class DeviceSettingProvider(
    macFactory: MacFactory,
    @JvmField val deviceProvider: ManagerProviders,
    @JvmField val settingProvider: CoreProviders,
    @JvmField val switchingId: Int,
) : Provider2<Any> {

  override fun get(): Any {
    // Both providers are read again on each call. If either returns an object of another type, the
    // cast throws ClassCastException before anything is built.
    return when (switchingId) {
      0 ->
        DeviceSettingsHolder(
          deviceProvider.get() as DeviceRepository,
          settingProvider.get() as PlayerSettings,
        )

      else ->
        DeviceSettingsReference(
          deviceProvider.get() as DeviceRepository,
          settingProvider.get() as PlayerSettings,
        )
    }
  }
}
