/*
 * Names the audio, video and all track kinds, each with a capitalised string value.
 */
package com.galraro.data.track.model.request

enum class TrackRequestType(val value: String) {
    AUDIO("Audio"),
    VIDEO("Video"),
    ALL("All")
}
