package app.callbacks

import com.galraro.data.track.model.Track

/** Adds the track's label for a log line, its id and name ("42 Song title"), to [labels]. */
fun addTrackLabel(track: Track, labels: ArrayList<Any?>) {
    labels.add("${track.id} ${track.name}")
}
