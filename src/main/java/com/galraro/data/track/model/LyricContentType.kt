/*
 * Enumerates the kinds of lyric line, each paired with a short string code.
 */
package com.galraro.data.track.model

enum class LyricContentType(val value: String) {
    TITLE("ti"),
    ARTIST("ar"),
    ALBUM("al"),
    LYRIC("00"),
    EMPTY("")
}
