package app.cache

import com.galraro.data.track.model.Track
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Captures the generic type List<Track>.
 */
class TrackListType: TypeHolder<List<Track>>()
