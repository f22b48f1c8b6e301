// Stand-in for Firebase Remote Config (firebase-config is not served): the values are the in-app
// defaults that TunedApplication sets from res/xml/remote_config_defaults.xml; there is no backend,
// so a fetch never brings values from a server.
package com.google.firebase.remoteconfig

import android.app.AppGlobals
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor(val context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val defaultsStore = ConfigCacheClient()
    var configSettings = FirebaseRemoteConfigSettings(FirebaseRemoteConfigSettings.Builder())
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> =
        Tasks.call(executor) { configSettings = settings; null }

    fun fetchConfig(): Task<Void?> =
        Tasks.forException(FirebaseRemoteConfigClientException("No remote config backend is available; the defaults stay active."))

    fun getString(key: String): String = defaultsStore.getBlocking()?.configs?.optString(key, "") ?: ""

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    /** The "probability" switch that AnalyticsTracker sends with its play_30_seconds event. */
    fun isEnabled(): Boolean = getBoolean("probability")

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(AppGlobals.getInitialApplication()).also { instance = it }
    }
}

class FirebaseRemoteConfigSettings(builder: Builder) {
    val minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds
    val fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds

    class Builder {
        var minimumFetchIntervalInSeconds = 43200L
        var fetchTimeoutInSeconds = 60L
    }
}
