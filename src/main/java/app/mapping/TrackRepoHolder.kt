/*
 * Holds a TrackRepository for callers and has no behaviour of its own.
 */
package app.mapping

import com.galraro.data.track.TrackRepository

class TrackRepoHolder(val trackRepository: TrackRepository)
