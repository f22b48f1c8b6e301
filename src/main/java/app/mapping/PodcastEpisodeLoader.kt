package app.mapping

import app.product.ProductRepository
import adex.config.AppConfig
import app.cache2.MediaCacheManager
import app.settings2.PlayerSettings
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.download.model.SortOption

/**
 * Builds episode lists for a podcast from stored products in offline mode, otherwise from the
 * podcast repository.
 */
class PodcastEpisodeLoader(
    val podcastRepository: PodcastRepository,
    val settingRepository: PlayerSettings,
    val userRepository: UserRepository,
    val deviceRepository: DeviceRepository,
    val realmRepository: RealmRepository,
    val cacheRepository: MediaCacheManager,
    val authenticationTokenRepository: AuthenticationManager,
    val config: AppConfig
) {
    /** The connectivity the podcast screen checks before it reports being offline. */
    val network: app.network.NetworkMonitor by lazy { app.network.NetworkMonitor(deviceRepository) }

    /**
     * Offline mode reads the stored product's track ids and loads those episodes locally;
     * otherwise every episode comes from podcastRepository. Either list then goes through
     * loadEpisodeDetails.
     */
    fun getPodcastEpisodes(id: Int): app.single.zip.FlatMapObservable =
        app.single.zip.FlatMapObservable(
            if (isPodcastEnabled())
                // Episodes of the podcast product stored locally
                app.single.zip.FlatMapObservable(
                    realmRepository
                        .queryProduct(
                            id,
                            ProductType.PODCAST.value
                        )
                        .map(io.reactivex.rxjava3.functions.Function<Any, Any> { (it as roProduct).trackProductIds }),
                    io.reactivex.rxjava3.functions.Function<Any, Any> { realmRepository.getEpisodes(it as List<Int>) },
                    0
                )
            else podcastRepository.loadEpisodes(id, 0, SortOption.DATE_DESCENDING, ArrayList()),
            io.reactivex.rxjava3.functions.Function<Any, Any> { loadEpisodeDetails(it as List<Episode>) },
            0
        )

    /**
     * Despite the name, this only reports whether the player is in offline mode.
     */
    fun isPodcastEnabled() =
        settingRepository.isOfflineMode()

    /**
     * Looks up stored copies by episode id, then combines them with the given list.
     */
    fun loadEpisodeDetails(episodes: List<Episode>): io.reactivex.rxjava3.core.Single<*> =
        app.single.zip.FlatMapObservable(
            realmRepository.getEpisodes(episodes.map { it.id }),
            EpisodeDownloadsLoader(this, episodes),
            0
        ).map(EpisodeStateMerger(episodes, this))

    /**
     * Takes the podcast's download off the device's list, as the product list's removal does
     * (the podcast page's "remove download"); the page then reloads its episodes.
     */
    fun observeDownloadProgress(podcastId: Int): io.reactivex.rxjava3.core.Single<Any> =
        realmRepository.setProductDownloaded(ProductType.PODCAST.value, podcastId, false)

    /** The player settings under the name the screens read them by. */
    val preferences: PlayerSettings
        get() = settingRepository

    /** The Realm store as the product store it is (downloads and stored products). */
    val productRepository: ProductRepository
        get() = realmRepository as ProductRepository

    /** The podcast's stored product, whose sync date and completeness give its download state. */
    fun queryDownloadState(podcastId: Int): io.reactivex.rxjava3.core.Single<Any> =
        realmRepository.queryProduct(podcastId, ProductType.PODCAST.value)

    /** Stores the podcast as a product of these episodes, added now; the sync service downloads their files. */
    fun downloadEpisodes(podcast: com.galraro.data.podcast.model.Podcast, episodes: List<Episode>): io.reactivex.rxjava3.core.Single<Any> =
        realmRepository.saveProduct(podcast.id, ProductType.PODCAST.value, episodes.map { it.id }, System.currentTimeMillis())
}
