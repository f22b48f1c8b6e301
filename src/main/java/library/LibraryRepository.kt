package library

import app.settings2.PlayerSettings
import com.galraro.data.device.DeviceRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.user.UserRepository
import io.reactivex.rxjava3.core.Single
import repository.RewardRepository

/**
 * The user's library as the landing screen loads it (CollectionLoader): the stored collections
 * synced against the catalogue, and the repositories the landing start reads.
 */
interface LibraryRepository {
    val userRepository: UserRepository
    val deviceRepository: DeviceRepository
    val rewardRepository: RewardRepository
    val tagRepository: TagRepository
    val settingRepository: PlayerSettings

    val albums: Single<*>
    val audiobooks: Single<*>
    val storedPodcasts: Single<*>
    val playlists: Single<*>
    val podcasts: Single<*>
    val stations: Single<*>
    val userProducts: Single<*>
    val allCatalogue: Single<*>
    val cachedPlaylists: Single<*>
    val deviceUser: Single<*>
    val isConsentAcknowledged: Boolean

    fun getCachedItems(): Single<*>
    fun getProductByCode(productCode: String): Single<*>

    /**
     * The user fetched again from the server, as its Usercentrics controller id: the consent
     * session the landing screen restores once it is known.
     */
    fun getUserSubscription(): Single<*> =
        userRepository.refreshUser(true, false).map(app.mapping.StreamMapper.USERCENTRICS_ID)

    /** Fetches the user from the server and stores it as the current user. */
    fun syncUser(): Single<*> = userRepository.refreshUser(true, false)
}
