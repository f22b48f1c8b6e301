/*
 * Vote categories, each carrying its capitalized type string, such as "Track" for TRACK.
 */
package com.galraro.data.station.model

enum class VoteCategory(val type: String) {
    TRACK("Track"), ARTIST("Artist")
}
