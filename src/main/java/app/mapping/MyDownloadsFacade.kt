package app.mapping

import app.auto.DeviceInfoProvider
import app.callbacks3.ActionDispatcher
import com.galraro.data.product.model.Product
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.user.UserRepository
import com.galraro.data.version.VersionManager
import repository.RealmRepository

/** What the downloads screen reads: the stored products, the user, the token, the version and the settings. */
class MyDownloadsFacade(
    val realmRepository: RealmRepository,
    val userRepository: UserRepository,
    val authTokenRepository: AuthenticationManager,
    val versionRepository: VersionManager,
    val playerSettings: PlayerSettings,
    val deviceInfoProvider: DeviceInfoProvider
) {
    /** The same repositories under the names the downloads screen's callbacks read. */
    val settingRepository: PlayerSettings get() = playerSettings
    val deviceRepository: DeviceInfoProvider get() = deviceInfoProvider
    val authenticationTokenRepository: AuthenticationManager get() = authTokenRepository

    /**
     * The loaded products sorted by the order value paired with each one's id (pairs of product id
     * and order); test, when given, runs once per product first.
     */
    fun mergeProductsInOrder(products: List<Any?>, orderedProductIds: List<Pair<Number, Any?>>, test: ActionDispatcher?) =
        OfflineSettingsSync.mergeProductsInOrder(products as List<Product>, orderedProductIds as List<Pair<Number, Number>>, test)

    /**
     * Going offline from the downloads screen: the user's offline maximum duration (seven days
     * without settings) starts now, unless the app is offline already and keeps its deadline.
     */
    fun applyOfflineMaximumDuration() {
        if (playerSettings.isOffline) return
        playerSettings.setOffline(userRepository.getSettings()?.offlineMaximumDuration ?: 604800000L, true)
    }
}
