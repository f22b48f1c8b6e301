// Stand-in for the automix SDK's hook into the app's REST session (not served); see
// com.galraro.dranera.DraneraIQ.
package com.galraro.automixcommon.listeners.tuned

import com.galraro.automixcommon.model.tuned.TunedAuthenticationResponse

interface TunedRestHook {
    fun automaticallyLogPlayback(): Boolean

    suspend fun getAuthenticatedDevice(identifier: String?): String?

    suspend fun onTunedRestTokenExpired(
        baseUrl: String?,
        clientId: String?,
        clientSecret: String?,
        accessToken: String?,
        refreshToken: String?,
        deviceId: String?
    ): TunedAuthenticationResponse?

    fun getUniqueDeviceIdentifier(): String?
}
