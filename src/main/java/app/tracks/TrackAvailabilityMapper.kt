package app.tracks

import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * A playlist's tracks as the car lists them: in their order for a user who may play every track
 * in order ([canPlayAll]), otherwise shuffled, the order in which such a user's player plays them.
 * [kind] names the screen that lists them.
 */
class TrackAvailabilityMapper(private val canPlayAll: Boolean, val kind: Int) : Function<Any, List<Track>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(tracks: Any): List<Track> {
        val list = tracks as List<Track>
        return if (canPlayAll) list else list.shuffled()
    }
}
