package app.mapping

import com.galraro.automixcommon.model.tuned.TunedTrackModel
import com.galraro.data.track.model.Track

/** The tracks as the automix engine is given them, in the same order. */
fun toTunedTrackModels(tracks: List<Track>): List<TunedTrackModel> =
    tracks.map { TunedTrackModel(it.id.toString(), it.name) }
