/*
 * Holds one lyric line: its kind, its start time, its text and chord strings keyed by Int.
 */
package com.galraro.data.track.model

data class LyricRow(
    var type: LyricContentType,
    var startTime: Long = 0,
    var content: String,
    var chordMap: Map<Int, String> = emptyMap()
)
