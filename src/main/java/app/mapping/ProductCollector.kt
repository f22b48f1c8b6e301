/*
 * Holds repositories for product work and orders products by a numeric key paired with each
 * product id; audiobookRepository is only a constructor argument, not a property.
 */
package app.mapping

import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import com.galraro.data.album.AlbumRepository
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.product.model.Product

class ProductCollector(
    val realmRepository: RealmRepository,
    val albumRepository: AlbumRepository,
    val settingRepository: PlayerSettings,
    audiobookRepository: AudiobookRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val userRepository: UserRepository
){
    companion object {

         /**
          * Ignores collector and delegates with no visitor.
          */
         fun zipProducts(collector: ProductCollector, src: List<Product>, order: List<Pair<Number, Number>>): ArrayList<Product> {
            return zipProductsWithVisitor(src, order, null)
        }

        // Pairs each product with the value given for its id and sorts the products by that value
        fun zipProductsWithVisitor(src: List<Product>, order: List<Pair<Number, Number>>, visitor: ((Product) -> Unit)?): java.util.ArrayList<Product> {
            val orderedProducts = src.map{
                visitor?.invoke(it)
                // Uses the first pair whose first value, as an Int, equals the product id, and
                // throws NoSuchElementException when none matches; for ids [7, 3] and pairs [(7,
                // 20), (3, 10)], the result is product 3 then product 7.
                order.first { order -> order.first.toInt() == it.id }.run { Pair(it, second.toLong()) }
            }.sortedBy { it.second }
            return orderedProducts.map{it.first} as java.util.ArrayList<Product>
        }
    }
}
