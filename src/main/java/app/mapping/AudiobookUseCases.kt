package app.mapping

import app.product.ProductRepository
import app.cache2.MediaCacheManager
import com.galraro.data.audiobook.AudiobookRepository
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.realm.model.ProductType
import adex.config.AppConfig
import account.TaggedDelegate
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import app.settings2.PlayerSettings
import util.withCache

class AudiobookUseCases(
    val config: AppConfig,
    val audiobookRepository: AudiobookRepository,
    val realmRepository: RealmRepository,
    val cacheRepository: MediaCacheManager,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val authenticationTokenRepository: AuthenticationManager,
    val settingRepository: PlayerSettings
) {
    /**
     * In offline mode the audiobook comes from the stored AUDIOBOOK product, otherwise from the
     * audiobook repository. Both paths pass through withCache keyed by the same id.
     */
    fun loadAudiobook(id: Int) =
        when (settingRepository.isOfflineMode()) {
            true -> app.single.zip.FlatMapObservable(
                realmRepository.queryProduct(id, ProductType.AUDIOBOOK.value).map(ProductMapper2.TRACK_PRODUCT_IDS),
                TaggedDelegate(this, 26),
                0
            )
            else -> audiobookRepository.fetchAudiobook(id)
        }.withCache(
            realmRepository,
            cacheRepository,
            id
        )
    /**
     * Returns the offline-mode flag itself.
     */
    fun isFeatureEnabled(): Boolean = settingRepository.isOfflineMode()

    /** Adds the audiobook to the user's collection or takes it out; gives whether it is in now. */
    fun toggleCollected(audiobookId: Int) = audiobookRepository.toggleCollected(audiobookId)

    /** The connectivity the download checks read (Wi-Fi only when mobile downloads are off). */
    val networkManager: app.network.NetworkMonitor by lazy { app.network.NetworkMonitor(deviceRepository) }

    /** The player settings under the name the screens read them by. */
    val preferences: PlayerSettings
        get() = settingRepository

    /** The Realm store as the product store it is (downloads and stored products). */
    val productRepository: ProductRepository
        get() = realmRepository as ProductRepository

    /** The audiobook's download state from its stored product. */
    fun loadDownloadState(audiobookId: Int): io.reactivex.rxjava3.core.Single<com.galraro.data.product.model.ProductDownloadState> =
        realmRepository.downloadState(audiobookId, ProductType.AUDIOBOOK.value)

    /** Stores the audiobook as a product of these chapters, added now; the sync service downloads their files. */
    fun downloadAudiobook(audiobook: com.galraro.data.audiobook.model.Audiobook, chapters: List<com.galraro.data.audiobook.model.AudiobookChapter>): io.reactivex.rxjava3.core.Single<Any> =
        realmRepository.saveProduct(audiobook.id, ProductType.AUDIOBOOK.value, chapters.map { it.id }, System.currentTimeMillis())
}
