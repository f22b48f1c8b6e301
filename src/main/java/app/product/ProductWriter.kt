/*
 * Provides two Realm writers for product records keyed by the repository's productHash.
 * ProductWriter builds a fresh record with the track ids and added date, passes it to realm's O,
 * and returns the object it built. ProductUpdateWriter changes the sync date on the record that
 * getOrCreateProduct returns, and also the download flag when one is given. It then returns a
 * detached copy.
 */
package app.product

import com.galraro.data.realm.model.roProduct
import io.realm.Realm
import app.notification2.getOrCreateProduct

class ProductWriter(
        private val repository: ProductRepository,
        private val productId: Int,
        private val productType: String,
        private val productIds: List<Int>,
        private val addedDate: Long
) : (Realm) -> roProduct? {
    override fun invoke(realm: Realm): roProduct {
        return roProduct().apply {
            hash = repository.productHash(this@ProductWriter.productId, this@ProductWriter.productType)
            this.productId = this@ProductWriter.productId
            this.productType = this@ProductWriter.productType
            // productIds holds track ids, which are appended to the new record's empty list.
            trackProductIds.addAll(productIds)
            addedDate = this@ProductWriter.addedDate
        }.also { realm.O(it) }
    }
}

class ProductUpdateWriter(
        private val repository: ProductRepository,
        private val productId: Int,
        private val productType: String,
        private val lastSyncDate: Long,
        private val fullyDownloaded: Boolean?
) : (Realm) -> roProduct? {
    override fun invoke(realm: Realm): roProduct {
        val product = realm.getOrCreateProduct(repository.productHash(productId, productType))
        return product.apply {
            this.lastSyncDate = this@ProductUpdateWriter.lastSyncDate
            // A null flag leaves the stored isFullyDownloaded as it was.
            this@ProductUpdateWriter.fullyDownloaded?.let { isFullyDownloaded = it }
        }.let { realm.copyFromRealm(it) }
    }
}
