/*
 * Builds the next reactive step for the songs product with id -22 from the ProductRepository,
 * choosing the step by kind.
 */
package app.mapping

import app.product.ProductRepository
import com.galraro.data.realm.model.ProductType

class SongProductLoader(val context: TrackSyncDependencies, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(`object`: Any): Any {
        when (kind) {
            // Kind 0 treats the input as an error and, instead of rethrowing it, stores an empty
            // songs product stamped with the current time.
            KIND_ERROR -> {
                `object` as Throwable
                val realmRepository = context.realmRepository
                return (realmRepository as ProductRepository).saveProduct(-22,
                        ProductType.SONGS.value, emptyList(), System.currentTimeMillis())
            }
            else -> {
                // Every other kind expects a list of track ids and observes those tracks of the
                // songs product.
                val ids = `object` as List<Int>
                val realmRepository = context.realmRepository
                return (realmRepository as ProductRepository).observeProductTracks(-22,
                        ProductType.SONGS.value, ids)
            }
        }
    }

    companion object {

        private const val KIND_ERROR = 0
        private const val KIND_TRACKS = 1
    }
}
