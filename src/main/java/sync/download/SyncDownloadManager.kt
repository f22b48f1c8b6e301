/*
 * Runs a sequential offline download queue of stored products, fetching one track at a time and
 * reporting each step to surface, which must be assigned before the first product is added.
 * addProduct appends to the shared products list and, when idle, fills the position fields from
 * the first product and calls advanceTrack. Each download's FINISHED or FAILED status then calls
 * advanceTrack or skipFailedTrack from a main-thread subscription, which starts the next track.
 * When a product's tracks run out it is confirmed (or, for the songs list -22, its tracks are
 * synced as history), its images are mapped, and the next product begins. After the last product,
 * or a STOP_ALL failure, reset clears the list and returns every counter to its idle value.
 */
package sync.download

import android.os.Bundle
import analytics.AnalyticsTracker
import app.base.Presenter
import app.mapping.TrackSyncDependencies
import app.notification2.applySchedulers
import app.notification2.subscribeQuietly as ignoreSubscribe
import app.notification2.subscribeSuccess as subscribeOnSuccess
import com.galraro.data.download.model.TrackProductDownloadStatus
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import com.galraro.service.sync.model.ErrorStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SyncDownloadManager(private val syncFacade: TrackSyncDependencies, private val analytics: AnalyticsTracker) : Presenter {

    // getProducts() below is the class's own accessor; on the JVM this property's getter takes another name.
    @get:JvmName("getProductList")
    val products by lazy { ArrayList<roProduct>() }

    /**
     * isSyncing tells addProduct whether to start the queue or only extend it; reset is the only
     * place that clears it.
     */
    private var isSyncing = false
    private var isRetrying = false
    /**
     * isPartial marks that a track of the current product failed; it decides the full flag passed
     * to confirmProductDownload and is cleared when the next product starts.
     */
    private var isPartial = false
    lateinit var surface: SyncServiceImpl
    /**
     * Position fields hold -1 while idle and are set from the first product when a sync starts;
     * productIndex indexes products and trackIndex indexes that product's trackProductIds.
     */
    var currentProductId = -1
    var productIndex = -1
    private var productCount = -1
    private var currentTrackId = -1
    var trackIndex = -1
    private var trackCount = -1
    /**
     * completedTrackCount counts only finished tracks; totalTrackCount sums every queued product's
     * track list, so lists of 3 and 2 tracks give 5.
     */
    private var completedTrackCount = -1
    private var totalTrackCount = -1
    /**
     * failureCount counts skipped tracks rather than failure events: skipping a product's
     * remaining tracks adds all of them.
     */
    private var failureCount = 0
    private var currentType: ProductType? = null

    /**
     * Builds a fresh snapshot for each surface callback, so the surface sees the field values at
     * the moment of that call.
     */
    fun getSyncStatus() : SyncStatus = SyncStatus(
        currentProductId,
        currentType,
        productIndex,
        productCount,
        currentTrackId,
        trackIndex,
        trackCount,
        completedTrackCount,
        totalTrackCount,
        failureCount
    )
    private fun getProducts() : ArrayList<roProduct> = products
    /**
     * The lifecycle callbacks do nothing; queue state lives only in the fields and is not saved to
     * the bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * Counts list entries, null ids included, across the whole list, products already finished
     * too.
     */
    private fun countTotalTracks() : Int = getProducts().map { it.trackProductIds.size }.sum()

    fun addProduct(product: roProduct) {
        getProducts().add(product)
        // While a sync runs, the new product is only appended and the total recomputed; the
        // running download chain reaches it when productIndex advances.
        if (isSyncing) {
            totalTrackCount = countTotalTracks()
            surface.onSyncListChanged(getSyncStatus())
        }
        if (!isSyncing) {
            isSyncing = true
            isRetrying = false
            isPartial = false
            failureCount = 0
            // reset clears the list whenever it clears isSyncing, so index 0 here is normally the
            // product just added.
            currentProductId = getProducts()[0].productId
            // first throws if no ProductType has this value, whereas advanceTrack's image step
            // uses find and skips unknown types.
            currentType = ProductType.entries.first {getProducts()[0].productType == it.value}
            productIndex = 0
            productCount = getProducts().size
            // A null first id gives -1 here, but advanceTrack reassigns currentTrackId with a
            // non-null assertion straight away.
            currentTrackId = getProducts()[0].trackProductIds[0] ?: -1
            trackIndex = 0
            trackCount = getProducts()[0].trackProductIds.size
            completedTrackCount = 0
            totalTrackCount = countTotalTracks()
            surface.onSyncStart(getSyncStatus())
            // Passing false keeps trackIndex at 0, so advanceTrack starts this product's first
            // track and announces the product.
            advanceTrack(false)
        }
        val productType = product.productType
        // Each recognised type logs its own named event with the product id plus the same Adjust
        // token; other types log nothing. Logging happens whether the product started the sync or
        // joined a running one.
        if (productType == ProductType.ALBUM.value) {
            analytics.logAppsFlyerEvent("album_download", mapOf("id" to product.productId))
            analytics.trackAdjustEvent("5da92w")
        } else if (productType == ProductType.PLAYLIST.value) {
            analytics.logAppsFlyerEvent("playlist_download", mapOf("id" to product.productId))
            analytics.trackAdjustEvent("5da92w")
        } else if (productType == ProductType.STATION.value) {
            analytics.logAppsFlyerEvent("station_download", mapOf("id" to product.productId))
            analytics.trackAdjustEvent("5da92w")
        } else if (productType == ProductType.PODCAST.value) {
            analytics.logAppsFlyerEvent("podcast_download", mapOf("id" to product.productId))
            analytics.trackAdjustEvent("5da92w")
        } else if (productType == ProductType.AUDIOBOOK.value) {
            analytics.logAppsFlyerEvent("audiobook_download", mapOf("id" to product.productId))
            analytics.trackAdjustEvent("5da92w")
        }
    }

    /** The sync's sources (the stored products among them), as the service reads them. */
    val facade: TrackSyncDependencies get() = syncFacade

    /** Queues a stored product (a roProduct) for offline play; [errorStrategy] says what a failed track does. */
    fun syncProduct(product: Any, errorStrategy: ErrorStrategy) {
        // The cast throws ClassCastException for anything but a roProduct; the strategy is written
        // onto the stored object before it is queued.
        val stored = product as roProduct
        stored.errorStrategy = errorStrategy
        addProduct(stored)
    }

    /**
     * Queues one track for offline play under the songs list ([songsProduct], the stored product
     * -22): the track joins the stored list, and then only it is fetched.
     */
    fun syncTrack(trackId: Int, songsProduct: Any) {
        val songs = songsProduct as roProduct
        val trackIds = songs.trackProductIds.filterNotNull()
        // If the track is already in the songs list nothing is saved; otherwise the list is saved
        // again with the id appended and null ids dropped.
        val stored = if (trackId in trackIds) io.reactivex.rxjava3.core.Single.just<Any>(songs)
            else syncFacade.realmRepository.saveProduct(-22, ProductType.SONGS.value, trackIds + trackId, songs.addedDate)
        // Queuing waits for the save and runs on the main thread with the other queue callbacks;
        // the queued product holds only this one track, so a failure skips just that track.
        stored.observeOn(AndroidSchedulers.mainThread()).subscribeOnSuccess {
            addProduct(roProduct().apply {
                productId = -22
                productType = ProductType.SONGS.value
                trackProductIds.add(trackId)
                errorStrategy = ErrorStrategy.SKIP_TRACK
            })
        }
    }

    private fun reset() {
        isSyncing = false
        isRetrying = false
        isPartial = false
        failureCount = 0
        currentProductId = -1
        currentType = null
        productIndex = -1
        productCount = -1
        currentTrackId = -1
                trackIndex = -1
        trackCount = -1
        completedTrackCount = -1
        totalTrackCount = -1
        getProducts().clear()
    }

    /**
     * Moves the queue one step and starts the next download; it is re-entered from the download
     * subscription, so tracks download one after another rather than in parallel.
     */
    private fun advanceTrack(success: Boolean) {
        // With success false trackIndex is left as it is: addProduct starts a product's first track
        // this way, and skipFailedTrack has already moved it past a failed track.
        if (success) {
            trackIndex++
            completedTrackCount++
        }
        // Example: with three tracks, a FINISHED on index 2 makes trackIndex 3, which ends the
        // product.
        if (trackIndex >= getProducts()[productIndex].trackProductIds.size) {
            // products with id -22 are handled as a list of songs
            if (currentProductId != -22) {
                // The full flag is true only when no track of this product failed.
                syncFacade.confirmProductDownload(
                    currentProductId,
                    currentType!!,
                    !isPartial
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .ignoreSubscribe()
            } else {
                val trackProductIds = getProducts()[productIndex].trackProductIds
                syncFacade.syncHistoryTracks(trackProductIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .ignoreSubscribe()
            }
            surface.onSyncProductComplete(getSyncStatus())
                // Images are fetched after each finished product; the mapper's Add and Remove
                // actions update the surface's image list.
                val productType = ProductType.values().find {getProducts()[productIndex].productType == it.value}
                if (productType != null) {
                        val productId = getProducts()[productIndex].productId
                        val trackProductIds = getProducts()[productIndex].trackProductIds
                    val imageMapperObservable =
                        syncFacade.getProductImage(productType, productId)
                            .flatMap(
                                syncFacade.getImageMapper(
                                    productType,
                                    trackProductIds
                                )
                            )
                    imageMapperObservable.applySchedulers()
                        .subscribeOnSuccess { action ->
                            if (action is Action.Add) {
                                surface.addImageViewable(action.viewable)
                            } else if (action is Action.Remove) {
                                action.filePath?.let { surface.removeImageViewable(it) }
                            }
                        }
                }
            productIndex++
            if (productIndex >= getProducts().size) {
                // The final status is read before reset clears the fields, with productIndex
                // already past the last product.
                surface.onSyncCompleted(getSyncStatus())
                reset()
                return
            }
            // The next product starts clean, so only its own failures decide its confirmation
            // flag.
            isPartial = false
            trackIndex = 0
            trackCount = getProducts()[productIndex].trackProductIds.size
            currentProductId = getProducts()[productIndex].productId
            currentType = ProductType.entries.first {getProducts()[productIndex].productType == it.value}
        }
        currentTrackId = getProducts()[productIndex].trackProductIds[trackIndex]!!
        // Index 0 means a product is starting, whether it is the first in the sync or the next
        // after one ended.
        if (trackIndex == 0) {
            surface.onSyncProductStart(getSyncStatus())
            val trackProductIds = getProducts()[productIndex].trackProductIds
            val productType = currentType
            syncFacade.onProductDownloadStart(trackProductIds, productType)
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreSubscribe()
        }
        val productType = currentType
        val trackId = getProducts()[productIndex].trackProductIds[trackIndex]!!

        // Only FINISHED or FAILED moves the queue on; DOWNLOADING reports the track's bytes so far.
        // Other statuses and plain completion do nothing.
        syncFacade.downloadTrack(trackId, productType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ progress ->
                if (progress.status == TrackProductDownloadStatus.FINISHED) {
                    advanceTrack(true)
                } else if (progress.status == TrackProductDownloadStatus.FAILED) {
                    skipFailedTrack()
                } else if (progress.status == TrackProductDownloadStatus.DOWNLOADING) {
                    surface.onSyncProgressUpdate(progress.bytesRead, progress.contentLength, getSyncStatus())
                }
            },
            { error ->
                if (error !is InterruptedException) {
                    // An InterruptedException ends the chain without a skip, so no further track
                    // is started.
                    skipFailedTrack()
                }
            },
            { })
    }

    /**
     * A failed track is counted as skipped and leaves its product partial (confirmed as not fully
     * downloaded); the product's error strategy says what follows. SKIP_TRACK (or none) goes on with
     * the next track, SKIP_PRODUCT skips the rest of the product too, and STOP_ALL ends the sync.
     */
    private fun skipFailedTrack() {
        isPartial = true
        val strategy = getProducts()[productIndex].errorStrategy
        // Example: SKIP_PRODUCT on track 1 of 5 sets next to 5 and adds 4 failures; any other
        // strategy adds 1.
        val next = if (strategy == ErrorStrategy.SKIP_PRODUCT) trackCount else trackIndex + 1
        failureCount += next - trackIndex
        // STOP_ALL still counts the failure before reporting, then drops the whole queue without
        // confirming the product.
        if (strategy == ErrorStrategy.STOP_ALL) {
            surface.onSyncStopped(getSyncStatus())
            reset()
            return
        }
        if (strategy == ErrorStrategy.SKIP_PRODUCT) {
            surface.onSyncProductError(getSyncStatus())
        }
        // advanceTrack(false) then either starts track next or, when next reaches trackCount,
        // confirms the product as partial and moves on.
        trackIndex = next
        advanceTrack(false)
    }
}
