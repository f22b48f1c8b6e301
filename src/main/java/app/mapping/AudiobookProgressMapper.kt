package app.mapping

import com.galraro.data.realm.model.roProduct

/**
 * The home screen's finished audiobooks (kind 9): the stored audiobooks of the stored products
 * the query gives, in their order.
 */
class AudiobookProgressMapper(val owner: ProductPairer, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(value: Any): Any {
        val products = value as List<roProduct>
        return owner.realmRepository.queryAudiobooks(products.map { it.productId })
    }
}
