package query

import app.notification2.realmTransaction
import app.product.ProductRepository
import app.product.ProductUpdateWriter
import io.reactivex.rxjava3.core.Single
import repository.RealmRepository

/** Store steps that the download removal chains run on a stored product. */
object RealmQueries {

    /**
     * The stored product is marked as synced at [updatedAt] (its download state left as it is),
     * so that the sync service sees it changed; a product not stored yet is stored empty.
     */
    @JvmStatic
    fun getProductAssetByUpdatedAt(realmRepository: RealmRepository, productId: Int, productType: String, updatedAt: Long): Single<Any> =
        realmTransaction(ProductUpdateWriter(realmRepository as ProductRepository, productId, productType, updatedAt, null))
}
