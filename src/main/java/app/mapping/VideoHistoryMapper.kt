package app.mapping

import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track

/**
 * The home screen's recent videos (kind 1): of the stored tracks of the (trackProductId,
 * lastPlayedDate) history pairs, the videos, each paired with its date, newest first.
 */
class VideoHistoryMapper(val owner: ProductPairer, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any {
        val history = value as List<Pair<Any, Any>>
        val ids = history.map { (it.first as Number).toInt() }
        return owner.realmRepository.getTracks(ids)
            .map { tracks -> owner.pairProductsNoCallback((tracks as List<Track>).filter { it.isVideo }, history, history.size) }
    }
}
