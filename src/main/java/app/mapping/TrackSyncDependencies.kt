package app.mapping

import analytics.AnalyticsTracker
import app.cache2.MediaCacheManager
import app.loader.StreamFetcher
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import com.galraro.data.user.UserRepository
import com.galraro.data.stream.StreamRepository
import com.galraro.data.realm.model.ProductType
import com.galraro.data.stream.model.StreamType
import extensions.ModelUtils
import io.reactivex.rxjava3.core.Single
import io.realm.RealmList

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

    /** The songs list (product -22) is stored as downloaded once the last of these tracks is in. */
    @Suppress("UNUSED_PARAMETER")
    fun syncHistoryTracks(trackProductIds: List<Int?>): Single<Any> =
        realmRepository.setProductDownloaded(ProductType.SONGS.value, -22, true)

    /** Tells the server which tracks of a product this device starts downloading. */
    fun onProductDownloadStart(trackProductIds: RealmList<Int>, productType: ProductType?): Single<Any> {
        val deviceId = userRepository.currentUser?.let { ModelUtils.deviceId(deviceRepository.uniqueId, it.devices) }
        val type = when (productType) {
            ProductType.PODCAST -> StreamType.Podcast
            ProductType.AUDIOBOOK -> StreamType.Audiobook
            else -> StreamType.Music
        }
        return streamRepository.postDownload(deviceId, trackProductIds, type)
    }
}
