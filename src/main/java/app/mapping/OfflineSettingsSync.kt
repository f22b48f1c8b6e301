/*
 * Holds the repositories used for offline settings and sets a default offline maximum duration
 * when the player is not already offline. Its companion reorders products by the order values
 * paired with their ids.
 */
package app.mapping

import adex.config.AppConfig
import app.callbacks3.ActionDispatcher
import app.cache2.MediaCacheManager
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.product.model.Product
import com.galraro.data.stream.StreamRepository
import com.galraro.data.version.VersionManager
import app.settings2.PlayerSettings
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository

class OfflineSettingsSync(
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings,
    streamRepository: StreamRepository,
    val realmRepository: RealmRepository,
    cacheRepository: MediaCacheManager,
    val versionRepository: VersionManager,
    config: AppConfig
) {

    /**
     * Helper method to apply the offline maximum duration to the repository,
     * unless it is already set
     */
    fun applyOfflineMaximumDuration() {
        val repo = settingRepository
        // Returns early when the player settings already report offline, so an existing offline
        // setup is left as it is.
        if(repo.isOffline) return
        val userSettings = userRepository.getSettings()
        // falls back to seven days in milliseconds
        val offlineMaximumDuration = userSettings?.offlineMaximumDuration ?: 604800000L
        repo.setOffline(offlineMaximumDuration, true)
    }
companion object {
    @JvmStatic
    fun mergeProductsInOrder(
        productWrappers: List<Product>,
        orderedProductIds: List<Pair<Number, Number>>, // pairs of product id and order value
        test: ActionDispatcher?
    ): ArrayList<Product> {
        // For each product the optional callback runs first. Then the first pair whose id,
        // converted to Int, equals product.id supplies the order as a Long; if no pair matches,
        // first throws NoSuchElementException.
        val productsWithOrder = productWrappers.map { product->
            test?.invoke(product)
            Pair(product, orderedProductIds.first{ i->
                i.first.toInt()==product.id
            }.second.toLong())
        }
        // The sort is stable, so products with equal order values keep their input order. For
        // products 5 and 7 with pairs (7,1) and (5,2), the result is 7 then 5.
        val sortedProducts = productsWithOrder.sortedWith(compareBy { it.second })
        return sortedProducts.mapTo(ArrayList(sortedProducts.size)) { it.first }
    }
}
}
