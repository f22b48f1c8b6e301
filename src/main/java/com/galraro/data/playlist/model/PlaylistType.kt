/*
 * Enumerates playlist kinds, each carrying the lowercase string value that names it.
 */
package com.galraro.data.playlist.model

enum class PlaylistType(val value: String) {
    SONG("song"),
    VIDEO("video"),
    ALBUM("album")
}
