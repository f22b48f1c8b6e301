package sync

import app.mapping.CollectionLoader
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A step of the library lists' chains; [kind] picks it.
 * - 20: the stored products of [productType] get their downloaded flag from the files the cache
 *   holds (downloaded when each of their tracks has its file), then their ids go on.
 */
class ProductSyncCallback(
    private val kind: Int,
    private val loader: CollectionLoader,
    private val productType: ProductType,
) : Function<Any, Single<Any>> {

    override fun apply(t: Any): Single<Any> = when (kind) {
        20 -> {
            val products = (t as List<*>).filterIsInstance<roProduct>()
            Observable.fromIterable(products)
                .concatMapCompletable { product ->
                    val downloaded = product.trackProductIds.all { id ->
                        loader.cacheRepository.getFileUri(id, productType == ProductType.PODCAST, productType == ProductType.AUDIOBOOK) != null
                    }
                    if (downloaded == product.isFullyDownloaded) io.reactivex.rxjava3.core.Completable.complete()
                    else loader.realmRepository.setProductDownloaded(product.productType, product.productId, downloaded).ignoreElement()
                }
                .toSingleDefault(products.map { it.productId } as Any)
        }
        else -> throw IllegalArgumentException("No product sync step of kind $kind")
    }
}
