package app.imagelist

import app.functions.TrackSource
import app.timeline.TimedList
import com.galraro.data.product.model.TrackProduct

/**
 * Maps tracks to their image URLs followed by [extraImages]. As a [TimedList] it holds a single
 * entry, [extraImages], that is valid at every time.
 */
class TrackImageSource(val extraImages: List<String>?) : TrackSource, TimedList {
    override fun apply(tracks: List<TrackProduct>): List<String> {
        return (tracks.mapNotNull { it.image } as MutableList<String>)
            .apply {
                // extraImages must be non-null here or apply throws; blank URLs from either source
                // are removed after merging.
                addAll(extraImages!!)
                removeAll { it.isBlank() }
            }
            .toList()
    }

    /**
     * The single entry is valid at every time, so no index follows any time.
     */
    override fun indexAfter(time: Long): Int = -1

    override fun timeAt(index: Int): Long = 0L

    override fun itemsAt(time: Long): List<String>? = extraImages

    override fun count(): Int = 1
}
