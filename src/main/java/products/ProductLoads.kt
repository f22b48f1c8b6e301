package products

import io.reactivex.rxjava3.core.Single
import repository.RealmRepository
import java.util.concurrent.TimeUnit

/**
 * The stored product of [productType] under [productId] (its roProduct, with the ids of the tracks
 * it keeps); a non-negative [timeoutMillis] fails the read when it takes longer, -1 waits for it.
 */
fun RealmRepository.loadProduct(productId: Int, productType: String, timeoutMillis: Long = -1L): Single<Any> {
    val product = queryProduct(productId, productType)
    return if (timeoutMillis >= 0L) product.timeout(timeoutMillis, TimeUnit.MILLISECONDS) else product
}
