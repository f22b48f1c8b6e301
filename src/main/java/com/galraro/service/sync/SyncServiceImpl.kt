/*
 * Acts as a bound Android service that relays sync progress from the download manager to the
 * screens and starts product or track syncs for them. onCreate must run first: it fetches the
 * controller and image manager from the application's subcomponent, makes this service the
 * controller's surface and publishes it through the companion's instance field. Each onSync*
 * method logs and forwards one event to every registered ExpandedPlayerContract in registration
 * order. Sync starts read the product from Realm, switch to the main thread and hand it to the
 * controller. Kept image paths are listed here until they are returned to the disk cache.
 */
package com.galraro.service.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.galraro.application.TunedApplication
import com.galraro.data.realm.model.ProductType
import com.galraro.service.sync.model.ErrorStrategy
import com.galraro.service.sync.model.SyncStatus
import app.loader.ImageManager
import app.dispatch4.Logger
import app.notification2.subscribeSuccess as subscribeSafely
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import sync.download.SyncDownloadManager
import app.sync.ExpandedPlayerContract
import app.sync.SyncNotificationManager
import app.sync.SyncServiceBinder

class SyncServiceImpl : Service() {

    val binder = SyncServiceBinder(this@SyncServiceImpl)
    lateinit var controller: SyncDownloadManager
    /**
     * Created on first use; duplicates are not checked, so a listener added twice gets each event
     * twice, and removeListener drops only one copy.
     */
    val listeners by lazy { ArrayList<ExpandedPlayerContract>() }
    lateinit var imageManager: ImageManager

    /**
     * Looks only at products from productIndex to the end of the list, and a negative productIndex
     * returns false before any list is read.
     */
    fun containsProduct(productId: Int, productType: String): Boolean {
        val syncDownloadInformation = controller
        if (syncDownloadInformation.productIndex < 0) {
            return false
        }
        return if (productType == ProductType.SONGS.value) {

            // Single tracks are grouped under the songs product (id -22)
            val tracks = syncDownloadInformation.products.subList(
                syncDownloadInformation.productIndex,
                syncDownloadInformation.products.size
            )
                .filter { it.productId == -22 }
                .map { it.trackProductIds }.flatten()

            // Earlier tracks are skipped only while the songs product itself is syncing; e.g. with
            // tracks [5, 7, 9] and trackIndex 1, only 7 and 9 are searched, so 5 gives false.
            val trackIndex = if (syncDownloadInformation.currentProductId != -22)
                0
            else
                syncDownloadInformation.trackIndex

            // A negative trackIndex is treated as 0 so that subList gets a valid start.
            tracks.subList(if (trackIndex < 0) 0 else trackIndex, tracks.size).contains(productId)
        } else {
            // Other types must match both productType and productId among the remaining products.
            syncDownloadInformation.products.subList(
                syncDownloadInformation.productIndex,
                syncDownloadInformation.products.size
            )
                .filter { it.productType == productType }
                .map { it.productId }.contains(productId)
        }
    }

    /**
     * Listeners must not add or remove listeners from inside these callbacks, since the list is
     * being iterated while they run.
     */
    fun onSyncProductError(status: SyncStatus) {
        Logger.log("><><><> onSyncProductError $status")
        listeners.forEach { it.onSyncProductError(status) }
    }

    fun onSyncProgressUpdate(current: Long, total: Long, syncStatus: SyncStatus) {
        Logger.log("><><> onSyncProgressUpdate $current/$total")
        listeners.forEach { it.onSyncProgressUpdate(current, total, syncStatus) }
    }

    fun onSyncStopped(type: SyncStatus) {
        Logger.log("><><><> onSyncStopped $type")
        listeners.forEach { it.onSyncStopped(type) }
    }

    // The download manager's other steps, told to the listeners like the three above.

    fun onSyncListChanged(status: SyncStatus) {
        Logger.log("><><><> onSyncListChanged $status")
        listeners.forEach { it.onSyncStatusChanged(status) }
    }

    fun onSyncStart(status: SyncStatus) {
        Logger.log("><><><> onSyncStart $status")
        listeners.forEach { it.onSyncStarted(status) }
    }

    fun onSyncProductStart(status: SyncStatus) {
        Logger.log("><><><> onSyncProductStart $status")
        listeners.forEach { it.onSyncStatusStarted(status) }
    }

    fun onSyncProductComplete(status: SyncStatus) {
        Logger.log("><><><> onSyncProductComplete $status")
        listeners.forEach { it.onSyncProductDone(status) }
    }

    fun onSyncCompleted(status: SyncStatus) {
        Logger.log("><><><> onSyncCompleted $status")
        // The screens follow the end of a sync under either name (album, downloads: onSyncCompleted).
        listeners.forEach { it.onSyncFinished(status); it.onSyncCompleted(status) }
    }

    fun addListener(service: ExpandedPlayerContract) {

        listeners.add(service)

        Logger.log("><><><> total listeners are ${listeners.size}")
    }

    fun removeListener(expandedPlayerContract: ExpandedPlayerContract) {

        listeners.remove(expandedPlayerContract)

        Logger.log("><><><> total listeners are ${listeners.size}")
    }

    /**
     * Every bind returns the same binder, which holds this service so that clients can call its
     * methods directly.
     */
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Both lateinit fields stay unset until this runs, so calling containsProduct, a sync start or
     * removeImageViewable earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        val appComponent = (applicationContext as TunedApplication).createSubcomponent()
        controller = appComponent.controller()
        imageManager = appComponent.downloadManager()
        controller.surface = this
        val notificationManager = SyncNotificationManager(this)

    }

    override fun onDestroy() {
        val syncNotificationManager = controller
        super.onDestroy()
        // Clearing instance keeps static callers from reaching a destroyed service.
        instance = null
    }

    /**
     * When the app's task is removed, the service stops itself and drops the static reference at
     * once.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
        super.onTaskRemoved(rootIntent)
        instance = null
    }

    companion object {

        @JvmStatic
        var instance: SyncServiceImpl? = null

        /**
         * The controller is always given ErrorStrategy.SKIP_TRACK, and realmRepository must be
         * non-null or the !! throws before any query starts.
         */
        @JvmStatic
        fun startProductSync(
            it: SyncServiceImpl,
            productId: Int,
            productType: ProductType
        ) {
            Logger.log("><><><> startProductSync $productId")
            val appComponent = it.controller
            appComponent.facade.realmRepository!!.queryProduct(
                productId,
                productType.value
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeSafely { currentProduct ->
                    val error = ErrorStrategy.SKIP_TRACK
                    appComponent.syncProduct(currentProduct, error)
                }
        }

        /**
         * If the songs product cannot be loaded, the error is replaced by
         * facade.createSongsProduct(), so even the first single track gets a parent product; the
         * track is then synced under it on the main thread.
         */
        @JvmStatic
        fun startTrackSync(it: SyncServiceImpl, productId: Int) {
            Logger.log("><><><> startTrackSync $productId")
            val appComponent = it.controller
            val facade = appComponent.facade
            facade.realmRepository!!.queryProduct(
                -22,
                ProductType.SONGS.value
            )
                .onErrorResumeNext { _: Throwable -> facade.createSongsProduct() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSafely { currentProduct ->
                    appComponent.syncTrack(productId, currentProduct)
                }
        }
    }

    /** Starts syncing a product and its tracks for offline play, as the screens ask this service. */
    fun startProductSync(productId: Int, productType: ProductType) =
        Companion.startProductSync(this, productId, productType)

    /** Starts syncing one track, kept under the songs product. */
    fun startTrackSync(itemId: Int) = Companion.startTrackSync(this, itemId)

    /** The images the syncs kept for offline viewing while this service runs (the kept files' paths). */
    val imageViewables by lazy { ArrayList<String>() }

    /** A synced product's image was kept to show offline: it is listed once with the kept images. */
    fun addImageViewable(viewable: String) {
        Logger.log("><><><> addImageViewable $viewable")
        // The membership check is a linear scan over the list and keeps each path listed once.
        if (viewable !in imageViewables) imageViewables.add(viewable)
    }

    /**
     * A kept image that is no longer needed goes back to the image cache, as a removed download's
     * images do (MediaCacheManager.promoteImageToCache); a copy already cached wins.
     */
    fun removeImageViewable(filePath: String) {
        Logger.log("><><><> removeImageViewable $filePath")
        imageViewables.remove(filePath)
        val kept = java.io.File(filePath)
        // The cached target keeps only the file name and places it in the image disk cache
        // directory; e.g. /kept/a.jpg maps to a.jpg inside that directory.
        val cached = java.io.File(controller.facade.cacheRepository.imageDiskCacheDir, kept.name)
        // The path has already left imageViewables, so either branch runs on a file that is no
        // longer listed.
        if (cached.exists()) kept.delete() else kept.renameTo(cached)
    }
}
