/*
 * Implements LibraryRepository by building a reactive chain for each kind of product on every read
 * of the matching property, so nothing is cached between reads. Most chains start from the Realm
 * store, either through loadProducts, which checks a product type against its catalogue type and
 * runs the sync steps, or through a direct Realm query. Each chain then passes through step
 * objects that are handed this loader, and usually ends in a ResultMappers mapping. Steps run in
 * the written order, and each one receives the output of the step before it, so moving a step
 * changes its input.
 */
package app.mapping

import adex.config.AppConfig
import app.cache2.MediaCacheManager
import app.settings2.PlayerSettings
import com.galraro.data.artist.ArtistListOperation
import com.galraro.data.authentication.AuthenticationManager
import com.galraro.data.catalogue.CatalogueValidator
import com.galraro.data.catalogue.model.CatalogueType
import com.galraro.data.playlist.MultiModeCallback
import com.galraro.data.realm.model.ProductType
import com.galraro.data.stream.StreamRepository
import com.galraro.data.subscription.SubscriptionRepository
import com.galraro.data.tag.TagRepository
import com.galraro.data.terms.TermsRepository
import com.galraro.data.track.TrackRepository
import com.galraro.data.user.UserRepository as UserRepositoryImpl
import library.LibraryRepository
import com.galraro.data.adex.AdexRepository
import com.galraro.data.device.DeviceRepository
import repository.RealmRepository
import repository.RewardRepository
import com.galraro.data.user.UserRepository
import sync.ProductSyncCallback
import app.data.flatMap

/**
 * Repositories marked override satisfy LibraryRepository. The others are public vals, so the step
 * objects handed this loader can reach them. config is a plain constructor parameter and is not
 * kept as a property.
 */
class CollectionLoader(
    config: AppConfig,
    override val userRepository: UserRepository,
    override val deviceRepository: DeviceRepository,
    override val rewardRepository: RewardRepository,
    val termsAndConditionsRepository: TermsRepository,
    override val tagRepository: TagRepository,
    val realmRepository: RealmRepository,
    val trackRepository: TrackRepository,
    val catalogueRepository: CatalogueValidator,
    val subscriptionRepository: SubscriptionRepository,
    val authenticationTokenRepository: AuthenticationManager,
    override val settingRepository: PlayerSettings,
    val adexRepository: AdexRepository,
    val streamRepository: StreamRepository,
    val cacheRepository: MediaCacheManager
) : LibraryRepository {

    /** The terms and conditions repository, under the name the collection steps read it by. */
    val termsRepository: TermsRepository get() = termsAndConditionsRepository

    /** Where the downloaded products are stored: the Realm repository. */
    val downloadStore: RealmRepository get() = realmRepository

    /**
     * Unlike the typed loaders, this starts from every stored product, not one product type. The
     * caller's list goes into the first mapping step.
     */
    fun mergeWithStoredProducts(list: List<*>) = realmRepository.getAllProducts()
        .map(ArtistListOperation(16, list))
        .flatMap(LoaderCallbacks(this, 13))
        .doOnSuccess(LoaderOperations(this, 9))

    /**
     * The album chain runs loadProducts(ALBUM) first. Its success side effect sees the value after
     * both flatMap steps.
     */
    override val albums
        get() = loadProducts(ProductType.ALBUM)
            .flatMap(LoaderOperations(this, 0))
            .flatMap(LoaderActions(this, 0))
            .doOnSuccess(LoaderCallbacks(this, 1))
            .map(ResultMappers.ALBUMS)

    /**
     * Reads offline tracks from Realm rather than products, then applies one flatMap step.
     */
    override fun getCachedItems() = realmRepository
        .getOfflineTracks()
        .flatMap(LoaderOperations(this, 1))

    /**
     * Has two doOnSuccess side effects at different points in the chain. Each one sees the value
     * produced by the steps above it, so their order relative to the flatMaps matters.
     */
    override val audiobooks
        get() = this
            .loadProducts(ProductType.AUDIOBOOK)
            .flatMap(LoaderTransforms(this, 0))
            .flatMap(LoaderCallbacks(this, 2))
            .flatMap(LoaderTransforms(this, 1))
            .doOnSuccess(LoaderActions(this, 1))
            .flatMap(LoaderCallbacks(this, 3))
            .flatMap(LoaderTransforms(this, 2))
            .doOnSuccess(LoaderActions(this, 2))
            .map(ResultMappers.AUDIOBOOKS)

    /**
     * Queries Realm for podcast products directly instead of through loadProducts, so it skips
     * loadProducts' type check and sync steps. Its map and flatMap steps alternate, ending in
     * STORED_PODCASTS.
     */
    override val storedPodcasts
        get() = realmRepository.queryProductsByType(ProductType.PODCAST.value)
            .map(ResultMappers.PODCAST_PRODUCT_LIST)
            .flatMap(LoaderTransforms(this, 3))
            .flatMap(LoaderActions(this, 4))
            .map(ResultMappers.PODCAST_SYNC_LIST)
            .map(ResultMappers.PODCAST_SYNC_RESULT)
            .flatMap(LoaderCallbacks(this, 5))
            .flatMap(LoaderOperations(this, 3))
            .map(ResultMappers.PODCAST_DOWNLOAD_LIST)
            .flatMap(LoaderActions(this, 5))
            .flatMap(LoaderOperations(this, 2))
            .flatMap(LoaderActions(this, 3))
            .doOnSuccess(LoaderCallbacks(this, 4))
            .map(ResultMappers.STORED_PODCASTS)

    override val playlists
        get() = this
            .loadProducts(ProductType.PLAYLIST)
            .flatMap(LoaderOperations(this, 4))
            .flatMap(LoaderActions(this, 6))
            .flatMap(LoaderCallbacks(this, 6))
            .flatMap(LoaderTransforms(this, 4))
            .doOnSuccess(LoaderActions(this, 7))
            .map(ResultMappers.PLAYLISTS)

    /**
     * Unlike storedPodcasts, this goes through loadProducts(PODCAST) and its catalogue sync first.
     */
    override val podcasts
        get() = this
            .loadProducts(ProductType.PODCAST)
            .flatMap(LoaderCallbacks(this, 7))
            .flatMap(LoaderTransforms(this, 5))
            .doOnSuccess(LoaderActions(this, 8))
            .map(ResultMappers.PODCASTS)

    override val stations
        get() = this
            .loadProducts(ProductType.STATION)
            .flatMap(LoaderOperations(this, 5))
            .flatMap(LoaderActions(this, 9))
            .flatMap(LoaderCallbacks(this, 8))
            .flatMap(LoaderTransforms(this, 6))
            .doOnSuccess(LoaderActions(this, 10))
            .map(ResultMappers.STATIONS)

    /**
     * Starts from the subscription repository's purchase call for the given code. The success side
     * effect runs before the two flatMap steps and the final mapping.
     */
    override fun getProductByCode(productCode: String) = subscriptionRepository
        .purchaseInAppProduct(productCode)
        .doOnSuccess(LoaderCallbacks(this, 9))
        .flatMap(LoaderOperations(this, 6))
        .flatMap(LoaderTransforms(this, 7))
        .map(ResultMappers.PRODUCT_BY_CODE)

    /**
     * Uses the same source call and arguments as cachedPlaylists, but continues with a different
     * step and a USER_PRODUCTS mapping.
     */
    override val userProducts
        get() = com.bumptech.glide.c_2.k(userRepository, false, 3)
            .flatMap(LoaderActions(this, 11))
            .map(ResultMappers.USER_PRODUCTS)

    /**
     * The longest chain: it starts from all stored products and applies a CATALOGUE_MERGE mapping
     * partway through. The later flatMaps work on the merged value.
     */
    override val allCatalogue
        get() = realmRepository.getAllProducts()
            .flatMap(LoaderCallbacks(this, 11))
            .flatMap(LoaderOperations(this, 7))
            .map(ResultMappers.CATALOGUE_PRODUCT_LIST)
            .map(ResultMappers.CATALOGUE_SYNC_LIST)
            .flatMap(LoaderTransforms(this, 10))
            .flatMap(LoaderActions(this, 13))
            .map(LoaderMappers.CATALOGUE_MERGE)
            .flatMap(LoaderOperations(this, 8))
            .flatMap(LoaderActions(this, 14))
            .flatMap(LoaderTransforms(this, 8))
            .flatMap(LoaderCallbacks(this, 10))
            .flatMap(LoaderTransforms(this, 9))
            .doOnSuccess(LoaderActions(this, 12))
            .map(ResultMappers.ALL_CATALOGUE)

    override val cachedPlaylists
        get() = com.bumptech.glide.c_2.k(userRepository, false, 3)
            .flatMap(LoaderCallbacks(this, 12))

    /**
     * Loads the stored products of the given type and syncs them against the matching catalogue type.
     */
    fun loadProducts(productType: ProductType) : io.reactivex.rxjava3.core.Single<Any> {
        // STATION maps to CatalogueType.MIX and AUDIOBOOK to AUDIOBOOKS. Any other type throws
        // IllegalArgumentException right away, when the function is called, before any chain is
        // built or Realm is queried.
        val catalogueType = when (productType) {
            ProductType.PLAYLIST -> CatalogueType.PLAYLIST
            ProductType.ALBUM -> CatalogueType.ALBUM
            ProductType.STATION -> CatalogueType.MIX
            ProductType.PODCAST -> CatalogueType.PODCAST
            ProductType.AUDIOBOOK -> CatalogueType.AUDIOBOOKS
            else -> throw IllegalArgumentException("This function does not support product type: $productType")
        }

        // Stored products of the type are mapped to their ids and then pass through three flatMap
        // steps. The first two are given the product type, and the last is given the catalogue
        // type and false.
        return realmRepository.queryProductsByType(productType.value)
            .map(LoaderMappers.PRODUCT_IDS)
            .flatMap(MultiModeCallback(21, this, productType))
            .flatMap(ProductSyncCallback(20, this, productType))
            .flatMap(FlatMapStep(22, this, catalogueType, false))
    }

    /**
     * Read synchronously from decrypted preferences; a missing value counts as not acknowledged.
     */
    override val isConsentAcknowledged: Boolean
        get() = userRepository
            .preferences
            .getDecrypted<Boolean>("is_consent_acknowledged_status")
            ?: false

    /**
     * getDevice() runs as soon as the property is read, not when the chain runs. onErrorResumeNext
     * replaces errors from deleteDevice or the first transform with DEVICE_USER_FALLBACK, while
     * errors from the last two steps pass through.
     */
    override val deviceUser
        get() = userRepository.deleteDevice(deviceRepository.getDevice())
            .flatMap(LoaderTransforms(this, 11))
            .onErrorResumeNext(LoaderMappers.DEVICE_USER_FALLBACK)
            .flatMap(LoaderActions(this, 15))
            .flatMap(LoaderCallbacks(this, 14))

}
