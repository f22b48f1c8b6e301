// Stand-in for Firebase Remote Config's config container and cache (firebase-config is not served):
// the container holds the parameter values, the cache keeps the latest one in memory.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject

class ConfigContainer private constructor(val configs: JSONObject, val rolloutMetadata: JSONArray, val templateVersion: Long) {
    class Builder {
        var defaults = JSONObject()
        var rolloutMetadata = JSONArray()
        var templateVersion = 0L

        fun build() = ConfigContainer(defaults, rolloutMetadata, templateVersion)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConfigCacheClient {
    @Volatile
    private var container: ConfigContainer? = null

    fun put(container: ConfigContainer): Task<ConfigContainer> {
        this.container = container
        return Tasks.forResult(container)
    }

    fun getBlocking(): ConfigContainer? = container
}
