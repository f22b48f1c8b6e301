package com.galraro.data.device

import com.galraro.data.device.model.Device

/**
 * This device: its stable id and token, its network state and the launch flags kept for it.
 * DeviceInfoProvider is the implementation.
 */
interface DeviceRepository {
    val uniqueId: String
    val authToken: String
    fun getDevice(): Device
    fun getDelayedDeeplink(): String?
    fun setDelayedDeeplink(string: String?)
    fun isEmulator(): Boolean
    fun isOnline(): Boolean
    fun isOnWifi(): Boolean
    fun isFirstLaunchDone(): Boolean
    fun setFirstLaunchDone()
    fun wasBackgroundRestrictedPopupShown(): Boolean?
    fun markBackgroundRestrictedPopupShown(shown: String)
    /** A flag stored under key (such as artist_hint_status), or null when none was stored (DeviceInfoProvider keeps them). */
    fun getBoolean(key: String): Boolean? = null

    /** This device as it stands now, built afresh as getDevice builds it (the login steps send it). */
    fun createDevice(): Device = getDevice()
}
