/*
 * Adds album, station or audiobook products to ProductRepository's track-id chains. Each kind
 * reads one product type and flattens its track ids through ProductMapper. It then passes them,
 * with the incoming value, to a step built from that value.
 */
package app.product

import app.queue.IdSubscribeHandler
import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.realm.model.ProductType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class QueuedWaveformExecution(
        private val repository: ProductRepository,
        private val type: Int
) : Function<Any, Single<Any>> {
    override fun apply(p1: Any): Single<Any> {
        return when (type) {
            // Kinds 0 and 1 expect the track-id list built so far. Any other kind takes the
            // audiobook branch and expects an Int, which in queryTotalTrackCount is the count.
            TYPE_ALBUM_TRACKS -> {
                repository.queryProductsByType(ProductType.ALBUM.value)
                        .map(ProductMapper.albumTracks)
                        .map(ArtistListOperation(4, p1 as List<Int>))
            }
            TYPE_STATION_TRACKS -> {
                repository.queryProductsByType(ProductType.STATION.value)
                        .map(ProductMapper.stationTracks)
                        .map(ArtistListOperation(5, p1 as List<Int>))
            }
            else -> {
                repository.queryProductsByType(ProductType.AUDIOBOOK.value)
                        .map(ProductMapper.audiobookTracks)
                        .map(IdSubscribeHandler(p1 as Int, 5))
            }
        }
    }

    companion object {
        const val TYPE_ALBUM_TRACKS = 0
        const val TYPE_STATION_TRACKS = 1
        const val TYPE_AUDIOBOOK_TRACKS = 2
    }
}
