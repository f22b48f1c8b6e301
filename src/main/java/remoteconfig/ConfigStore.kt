package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The remote config values as the app reads them by key (flags such as "is_app_lock_down"), with the
 * Gson instance that turns a JSON value into its type.
 */
class ConfigStore(private val remoteConfig: FirebaseRemoteConfig, val parser: Gson) {

    /** The value under [key], or null when the config has none. */
    fun getString(key: String): String? = remoteConfig.getString(key).takeIf { it.isNotEmpty() }
}
