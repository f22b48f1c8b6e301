/*
 * Kind 0 pairs the product's track ids with the incoming Podcast. Any other kind returns the
 * product's track ids that are missing from the incoming list, in their original order.
 */
package app.mapping

import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.roProduct

class TrackIdFilter(val product: roProduct, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(v: Any): Any {
        if (kind != 0) {
            val allTrackIds = v as List<Any?>
            val trackProductIds = product.trackProductIds
            val ids = ArrayList<Int?>()
            for (productId in trackProductIds) {
                // Example: product ids [1,2,3] with input [2] give [1,3]. Repeated ids that are
                // absent stay repeated in the result.
                if (!allTrackIds.contains(productId)) {
                    ids.add(productId)
                }
            }
            return ids
        }
        val podcast = v as Podcast
        return Pair(product.trackProductIds, podcast)
    }
}
