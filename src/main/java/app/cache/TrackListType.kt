package app.cache

import com.galraro.data.track.model.Track
import reflection.TypeHolder

/**
 * Captures the generic type List<Track>.
 */
class TrackListType: TypeHolder<List<Track>>()
