/*
 * Captures the type List<TunedTrackModel> so Gson can deserialize JSON arrays into it.
 */
package app.dranera

import com.google.gson.reflect.TypeToken
import com.galraro.automixcommon.model.tuned.TunedTrackModel

class TrackListTypeToken : TypeToken<List<TunedTrackModel>>()
