// Stand-in for the Kochava attribution SDK (not served): events are kept in memory on this device
// and sent nowhere; consent and configuration are remembered.
package com.kochava.base

import android.content.Context

object Tracker {
    /** The events sent since start, newest last (attribution goes to no server here). */
    @JvmStatic
    val sentEvents = mutableListOf<Event>()
    @JvmStatic
    var configuration: Configuration? = null
        private set
    @JvmStatic
    var consentGranted = false
        private set

    @JvmStatic
    fun configure(configuration: Configuration) {
        this.configuration = configuration
    }

    @JvmStatic
    fun sendEvent(event: Event) {
        if (configuration != null) sentEvents.add(event)
    }

    @JvmStatic
    fun setConsentGranted(granted: Boolean) {
        consentGranted = granted
    }

    class Configuration(val context: Context) {
        var appGuid: String? = null
            private set
        fun setAppGuid(appGuid: String) = apply { this.appGuid = appGuid }
        fun setIntelligentConsentManagement(enabled: Boolean) = this
        fun setLogLevel(level: Int) = this
    }

    class Event(val eventType: Int) {
        val data = mutableMapOf<String, String?>()
        fun setName(name: String) = apply { data["name"] = name }
        fun setUserId(userId: String) = apply { data["user_id"] = userId }
        fun setContentType(contentType: String?) = apply { data["content_type"] = contentType }
        fun setContentId(contentId: String?) = apply { data["content_id"] = contentId }
    }
}
