/*
 * Stores a type and value pair of plugin metadata as a Realm object and copies it to and from
 * PluginMetadata field by field. Both strings default to empty until fromPluginMetadata fills
 * them.
 */
package com.galraro.data.realm.model

import com.galraro.data.track.model.PluginMetadata
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class roPluginMetadata : RealmObject() {
    /** Metadata type. */
    var type = ""
        get() = if (this is RealmObjectProxy) `realmGet$type`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$type`(value) else field = value }
    open fun `realmGet$type`(): String = type
    open fun `realmSet$type`(value: String) { this.type = value }

    /** Metadata value. */
    var value = ""
        get() = if (this is RealmObjectProxy) `realmGet$value`() else field
        set(value) { if (this is RealmObjectProxy) `realmSet$value`(value) else field = value }
    open fun `realmGet$value`(): String = value
    /**
     * this.value names the property, because the parameter called value shadows it here and in the
     * property's setter.
     */
    open fun `realmSet$value`(value: String) { this.value = value }

    /**
     * Returns this so a new instance can be filled and used in one expression.
     */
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
