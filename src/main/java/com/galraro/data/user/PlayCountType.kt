package com.galraro.data.user

/**
 * What a play is counted under in the stored "name:count" list; the lowercased name is the key.
 */
enum class PlayCountType {
    STATION,
    ARTIST,
    ALBUM,
    PLAYLIST,
    PODCAST
}
