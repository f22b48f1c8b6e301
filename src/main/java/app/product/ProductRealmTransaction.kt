/*
 * Runs one of two Realm actions keyed by owner.productHash(productId, productType). Operation 0
 * returns a detached copy of the matching product; any other value deletes the matching
 * roProductHistory and throws NoSuchElementException when none exists.
 */
package app.product

import app.notification2.findProduct

import com.galraro.data.realm.model.roProductHistory

import io.realm.Realm

import java.util.NoSuchElementException

class ProductRealmTransaction (
    private val owner: ProductRepository,
    val productId: Int,
    val productType: String,
    val operation: Int,
) : Function1<Realm, Any> {

    override operator fun invoke(realm: Realm): Any {
        return when(operation) {
            0 -> {
                val productHash = owner.productHash(productId, productType)
                // copyFromRealm returns an unmanaged copy, so the caller can still read it after
                // the Realm closes.
                realm.copyFromRealm(realm.findProduct(productHash))
            }
            else -> {
                val productHash = owner.productHash(productId, productType)
                val productHistory = realm.where(roProductHistory::class.java).a(productHash, "hash").e()
                    ?: throw NoSuchElementException("No product history found")
                productHistory.deleteFromRealm()
            }
        }
    }
}
