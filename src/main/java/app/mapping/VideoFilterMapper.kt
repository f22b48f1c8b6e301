/*
 * Passes a track list and the held id pairs to ProductCollector.zipProducts as an RxJava mapping
 * step. Kinds other than 0 remove video tracks first.
 */
package app.mapping

import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

class VideoFilterMapper(val repository: ProductCollector, val tracks: List<Pair<Number, *>>?, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            // The held pairs must not be null here, or !! throws NullPointerException. The generic
            // casts are unchecked, so a wrong element type fails only later, where an element is
            // used.
            0 -> ProductCollector.zipProducts(repository,
                t as List<Track>,
                tracks!! as List<Pair<Number, Number>>
            )
            // Any other kind leaves out video tracks before zipping
            else -> ProductCollector.zipProducts(repository,
                (t as List<Track>).filter { !it.isVideo },
                tracks!! as List<Pair<Number, Number>>
            )
        }
    }

}
