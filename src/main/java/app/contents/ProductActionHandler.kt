/*
 * Puts two unrelated actions behind one function type, chosen by the variant that each public
 * constructor sets. Variant 0 opens a product through a content view's presenter, and variant 1
 * rewrites a stored product's track ids inside a Realm. The private fields hold different things
 * for each variant, and each branch casts them back to the types its constructor took.
 */
package app.contents

import app.notification2.getOrCreateProduct
import app.product.ProductRepository
import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.view.ContentView
import io.realm.Realm

class ProductActionHandler private constructor(
    private val variant: Int,
    private val owner: Any,
    private val key: Any?,
    private val index: Int,
    private val payload: Any,
) : (Any?) -> Any {
    constructor(
        view: ContentView,
        playlistId: Int?,
        index: Int,
        sortType: CardShape,
    ) : this(0, view, playlistId, index, sortType)

    constructor(
        repository: ProductRepository,
        index: Int,
        sectionKey: String,
        updatedOffline: List<Int>,
    ) : this(1, repository, sectionKey, index, updatedOffline)

    override fun invoke(input: Any?): Any =
        when (variant) {
            0 -> {
                (owner as ContentView).presenter.openProduct(
                    input as Product,
                    key as Int?,
                    index,
                    itemDisplayType = payload as CardShape,
                )
                Unit
            }
            else -> {
                val realm = input as Realm
                val existing = realm.getOrCreateProduct(
                    (owner as ProductRepository).productHash(index, key as String)
                )

                // Clearing before addAll replaces the id list instead of appending to it, so
                // repeated calls leave exactly the given ids.
                existing.trackProductIds.clear()
                @Suppress("UNCHECKED_CAST")
                existing.trackProductIds.addAll(payload as List<Int>)
                // Returns an unmanaged copy of the product, which stays usable after the Realm is
                // closed.
                realm.copyFromRealm(existing)
            }
        }
}
