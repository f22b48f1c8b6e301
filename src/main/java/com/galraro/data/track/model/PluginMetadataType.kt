/*
 * Lists the plugin metadata kinds, whose string forms are "Tempo" and "Key".
 */
package com.galraro.data.track.model

enum class PluginMetadataType(val value: String) {
    TEMPO("Tempo"),
    KEY("Key")
}
