package app.mapping

import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/** The product picker's track responses, stored or fetched, as the track list the download steps take. */
class ResponseMappers(val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (value as List<*>).filterIsInstance<Track>()

    companion object {
        @JvmField val TRACK_LIST = ResponseMappers(0)
        /** The album's tracks, as the album download facade maps them once their cache state is set. */
        @JvmField val TRACK_MAPPER = TRACK_LIST
    }
}
