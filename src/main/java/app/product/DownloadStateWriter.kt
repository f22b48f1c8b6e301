/*
 * Sets the fully-downloaded flag on the product record that getOrCreateProduct returns for the id
 * and type's hash. It then returns a detached copyFromRealm copy, which callers can use after the
 * Realm closes.
 */
package app.product

import com.galraro.data.realm.model.roProduct
import io.realm.Realm
import app.notification2.getOrCreateProduct

class DownloadStateWriter(
        private val repository: ProductRepository, private val productId: Int, private val productType: String, private val fullyDownloaded: Boolean) : Function1<Realm, roProduct?> {
    override fun invoke(realm: Realm): roProduct? {
        return repository.run {
            realm.getOrCreateProduct(productHash(productId, productType))
        }.apply { isFullyDownloaded = this@DownloadStateWriter.fullyDownloaded }
                .let { realm.copyFromRealm(it) }
    }
}
