// CacheWriter's default flatMap step, moved here verbatim: a stored product looked up among all
// stored products through ProductLookupFunction, which exists nowhere in this tree. This version
// builds CacheWriter only with mode 0 (CatalogRepositoryHub.fetchStations). Left out of the build.
package app.mapping

import app.product.ProductRepository
import com.galraro.data.realm.model.roProduct

class CacheWriterOtherVersionKinds(val owner: CatalogRepositoryHub, val mode: Int) {
    fun apply(o: Any): Any {
        return when (mode) {
            else -> {
                // Any mode other than 0 expects a roProduct.
                val product = o as roProduct
                (owner.realmRepository as ProductRepository).getAllProducts()
                    .map(ProductLookupFunction(product, 3))
            }
        }
    }
}
