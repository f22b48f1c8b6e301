/*
 * Rx mapping step over one product's track ids. Type 0 pairs those ids with the incoming
 * Audiobook. Every other type treats the input as the list of known track ids and keeps only the
 * product's ids that are missing from it.
 */
package app.mapping

import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.realm.model.roProduct

import io.reactivex.rxjava3.functions.Function

class ProductTrackFilter(val product: roProduct, val type: Int)  : Function<Any, Any>  {

    override fun apply(it: Any): Any {

        return when (type) {
            0 -> Pair( product.trackProductIds, it as Audiobook)
            1 -> {
                val allTrackIds = it as List<*>
                // Example: product ids [1, 2, 3] against input [2] give [1, 3]; an id that is not
                // an Int throws ClassCastException.
                product.trackProductIds.filter { id -> !allTrackIds.contains(id as Int?) }
            }
            2 -> {
                val allTrackIds = it as List<*>
                product.trackProductIds.filter { id -> !allTrackIds.contains(id as Int?) }
            }

            else -> {
                val allTrackIds = it as List<*>
                product.trackProductIds.filter { id -> !allTrackIds.contains(id as Int?) }
            }
        }

    }
}
