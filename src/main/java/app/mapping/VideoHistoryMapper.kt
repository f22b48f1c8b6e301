package app.mapping

import com.galraro.data.product.model.Product

/**
 * The home screen's recent videos (kind 1): the stored video tracks of the (trackProductId,
 * lastPlayedDate) history pairs, each paired with its date, newest first.
 */
class VideoHistoryMapper(val owner: ProductPairer, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any {
        val history = value as List<Pair<Any, Any>>
        val ids = history.map { (it.first as Number).toInt() }
        return owner.realmRepository.getTracks(ids)
            .map { owner.pairProductsNoCallback(it as List<Product>, history, history.size) }
    }
}
