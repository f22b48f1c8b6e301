package app.player.presenter

import app.reflect.TypeReference
import com.galraro.data.track.model.Track

/**
 * Anonymous subclass keeps the List<Track> type argument so Gson can deserialize it.
 */
class TrackListType : TypeReference<List<Track>>()
