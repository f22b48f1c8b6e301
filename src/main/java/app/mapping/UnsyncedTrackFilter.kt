package app.mapping

import io.reactivex.rxjava3.functions.Function as Function3
import com.galraro.data.realm.model.roProduct

/**
 * The product's track ids that the stored songs (the songs product, or its id list) don't hold.
 * Both kinds behave the same. The result keeps the product's order; for example, track ids [1, 2,
 * 3] against [2] give [1, 3].
 */
class UnsyncedTrackFilter(val product: roProduct, val kind: Int) : Function3<Any, Any> {
    override fun apply(data: Any): Any {
        when (kind) {
            0 -> {
                val allTrackIds = (data as? roProduct)?.trackProductIds ?: data as List<*>
                return product.trackProductIds.filterNot { allTrackIds.contains(it) }
            }
            else -> {
                val allTrackIds = (data as? roProduct)?.trackProductIds ?: data as List<*>
                return product.trackProductIds.filterNot { allTrackIds.contains(it) }
            }
        }
    }
}
