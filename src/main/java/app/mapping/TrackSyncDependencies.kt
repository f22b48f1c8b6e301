package app.mapping

import analytics.AnalyticsTracker
import app.cache2.MediaCacheManager
import app.loader.StreamFetcher
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.stream.StreamRepository

/**
 * SongProductLoader casts realmRepository to ProductRepository, so the instance passed must
 * implement it.
 */
class TrackSyncDependencies(
        val userRepository: UserRepository,
        val deviceRepository: DeviceRepository,
        val streamRepository: StreamRepository,
        val cacheRepository: MediaCacheManager,
        val realmRepository: RealmRepository,
        val trackProductSyncManager: StreamFetcher,
        val analytics: AnalyticsTracker
) {

    /** Marks the stored product as fully downloaded, or as partly when some of its tracks failed. */
    fun confirmProductDownload(productId: Int, productType: com.galraro.data.realm.model.ProductType, complete: Boolean) =
        realmRepository.setProductDownloaded(productType.value, productId, complete)
}
