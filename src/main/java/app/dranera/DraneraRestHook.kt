/*
 * Gives the tuned REST client the app's device identity and replacement credentials. Device
 * lookups read the facade's user and device repositories. An expired token is handled by creating
 * a new anonymous session, not by using the values passed in.
 */
package app.dranera

import com.galraro.automixcommon.listeners.tuned.TunedRestHook
import com.galraro.automixcommon.model.tuned.TunedAuthenticationResponse
import com.galraro.service.music.MusicPlayerServiceImpl
import extensions.indexOfDevice
import facade.Controller
import app.dispatch4.Logger

class DraneraRestHook(
    private val facade: Controller,
    player: MusicPlayerServiceImpl
) : TunedRestHook {

    override fun automaticallyLogPlayback(): Boolean = false

    override suspend fun getAuthenticatedDevice(identifier: String?): String? {
        Logger.debug("Dranera --> REST ACTION: getAuthenticatedDevice")
        val currentUser = facade.userRepository.currentUser
        val devices = currentUser?.devices
        // The result is the position of this device's unique id in the current user's device list,
        // so 2 becomes "2". With no current user or no device list, the result is null.
        val deviceId = if (currentUser != null && devices != null) {
            indexOfDevice(facade.deviceRepository.uniqueId, devices)
        } else {
            null
        }
        Logger.info("Dranera --> REST MSG: deviceId $deviceId")
        return deviceId?.toString()
    }

    override suspend fun onTunedRestTokenExpired(
        baseUrl: String?,
        clientId: String?,
        clientSecret: String?,
        accessToken: String?,
        refreshToken: String?,
        deviceId: String?
    ): TunedAuthenticationResponse? {
        Logger.debug("Dranera --> REST ACTION: onTunedRestTokenExpired")
        // All passed parameters are ignored. A new anonymous session is created with a blocking
        // wait, and any failure returns null to the SDK.
        val token = try {
            facade.createAnonymousSession()
                .blockingGet()
        } catch (e: Exception) {
            return null
        }
        val userId = facade.getSessionUser()!!.userId.toString()
        // The token type is fixed to "bearer", and the expiration is narrowed with toInt.
        val response = TunedAuthenticationResponse(
                token.accessToken,
                "bearer",
                token.expiration.toInt(),
                token.refreshToken,
                userId
        )
        Logger.info("Dranera --> REST MSG: accessToken <redacted>")
        Logger.info("Dranera --> REST MSG: refreshToken <redacted>")
        return response
    }

    override fun getUniqueDeviceIdentifier(): String? {
        Logger.debug("Dranera --> REST ACTION: getUniqueDeviceIdentifier")
        val deviceUniqueId = facade.deviceRepository.uniqueId
        Logger.info("Dranera --> REST MSG: deviceUniqueId $deviceUniqueId")
        return deviceUniqueId
    }
}
