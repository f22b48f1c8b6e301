package app.cache

import com.galraro.data.track.model.Track
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type List<Track>.
 */
class TrackListType: TypeToken<List<Track>>()
