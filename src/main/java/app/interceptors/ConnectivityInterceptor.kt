/*
 * Stops outgoing requests while the device is offline, but only once a current user is saved in
 * the app's private user preferences file. In that case it broadcasts a loss-of-network intent and
 * throws NoConnectivityException, an IOException, so the caller's HTTP call fails instead of
 * reaching the network. In every other case the request goes down the chain unchanged.
 */
package app.interceptors

import android.content.Context
import android.content.Intent
import keys.PreferenceKeys
import com.galraro.data.device.DeviceRepository
import extensions.broadcast
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    private val context: Context,
    private val deviceRepository: DeviceRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val ga_id_prefs = context.getSharedPreferences(
            "${context.packageName}_user_preferences",
            Context.MODE_PRIVATE
        )
        val red = ga_id_prefs.edit()
        val gson = com.google.gson.GsonBuilder()
        gson.serializeNulls()
        gson.create()

        // Both conditions must hold: with no stored user key, isOnline is not even called and
        // offline requests still proceed.
        if (ga_id_prefs.contains(PreferenceKeys.keyFor("current_user")) && !deviceRepository.isOnline()) {
            context.broadcast(Intent("com.galraro.android.LOSS_OF_NETWORK"))
            throw NoConnectivityException()
        }

        return chain.proceed(chain.request())
    }

    /** Thrown when a signed-in user's request finds the device offline. */
    class NoConnectivityException : IOException("No connectivity")
}
