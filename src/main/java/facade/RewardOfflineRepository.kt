package facade

/**
 * The offline reward screens' facade: the device and settings holder that the component builds for
 * them (DeviceSettingProvider's index 0), under the name the presenters import.
 */
typealias RewardOfflineRepository = app.mapping.DeviceSettingsHolder
