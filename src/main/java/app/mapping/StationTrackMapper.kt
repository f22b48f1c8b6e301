/*
 * Saves a station's tracks as a product record and then pairs the saved result with the same track
 * list. The station's type chooses the product type, and the ids are collected in list order from
 * the incoming tracks. The save is stamped with the current time.
 */
package app.mapping

import app.callbacks.TextHelpers
import app.product.ProductRepository as roProductRepo
import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track

class StationTrackMapper(
    val repo: ProductTracksRepository,
    val product: Product
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(v: Any): Any {
        val tracks = v as List<Any?>
        val realmRepository = repo.realmRepository
        // The id comes from the original product; the Station cast on the next line throws
        // ClassCastException if the product is not a Station.
        val productId = product.id
        val product = this.product as Station
        // User stations are stored as LOCAL_MIX, and every other station type is stored as
        // STATION.
        val typeValue = if (product.type == Station.StationType.USER) {
            ProductType.LOCAL_MIX.value
        } else {
            ProductType.STATION.value
        }
        val save = (realmRepository as roProductRepo).saveProduct(productId, typeValue, ArrayList<Int>().apply {
            val iterator = tracks.iterator()
            while (iterator.hasNext()) {
                // Every element must be a Track, or the cast throws before anything is saved.
                TextHelpers.addTrackId(iterator.next() as Track, this)
            }
        }, System.currentTimeMillis())
        return save.map(ConstantListPairFunction(17, tracks))
    }
}
