package com.galraro.data.realm.model

import com.galraro.data.track.model.PluginMetadata
import io.realm.RealmObject

/**
 * Realm copy of PluginMetadata. Both fields default to empty strings because they are non-null.
 */
open class roPluginMetadata : RealmObject() {
    /** Metadata type. */
    var type = ""

    /** Metadata value. */
    var value = ""

    fun fromPluginMetadata(pluginMetadata: PluginMetadata): roPluginMetadata {
        type = pluginMetadata.type
        value = pluginMetadata.value
        return this
    }

    fun toPluginMetadata(): PluginMetadata {
        return PluginMetadata(
            type = type,
            value = value
        )
    }
}
