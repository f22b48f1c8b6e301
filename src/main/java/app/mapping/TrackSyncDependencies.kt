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
import com.galraro.data.download.model.TrackProductDownloadProgress
import com.galraro.data.download.model.TrackProductDownloadStatus
import com.galraro.data.stream.model.StreamProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.UUID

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

    /**
     * Marks the stored product as synced now (the downloads screen lists the products synced at least
     * once), fully downloaded, or partly when some of its tracks failed.
     */
    fun confirmProductDownload(productId: Int, productType: com.galraro.data.realm.model.ProductType, complete: Boolean) =
        app.notification2.realmTransaction(app.product.ProductUpdateWriter(realmRepository as app.product.ProductRepository,
            productId, productType.value, System.currentTimeMillis(), complete))

    /** The songs list (product -22) is stored as downloaded once the last of these tracks is in. */
    @Suppress("UNUSED_PARAMETER")
    fun syncHistoryTracks(trackProductIds: List<Int?>): Single<Any> =
        realmRepository.setProductDownloaded(ProductType.SONGS.value, -22, true)

    /** Stores an empty songs list (product -22), added now, for the first single track synced. */
    fun createSongsProduct(): Single<Any> =
        realmRepository.saveProduct(-22, ProductType.SONGS.value, emptyList(), System.currentTimeMillis())

    /** Tells the server which tracks of a product this device starts downloading. */
    fun onProductDownloadStart(trackProductIds: RealmList<Int>, productType: ProductType?): Single<Any> =
        streamRepository.postDownload(deviceId(), trackProductIds, streamType(productType))

    /**
     * Fetches one track (an episode or a chapter for those products) into the kept files, where
     * playback looks first: progress as it reads, then FINISHED once the whole file stands under
     * the track's id. A failure ends the stream with the error, which the sync counts as a failed
     * track; a half-written file never takes the track's name.
     */
    fun downloadTrack(trackId: Int, productType: ProductType?): Observable<TrackProductDownloadProgress> {
        val isEpisode = productType == ProductType.PODCAST
        val isChapter = productType == ProductType.AUDIOBOOK
        return streamRepository.getStream(deviceId(), trackId, UUID.randomUUID().toString(), streamType(productType), StreamProvider.TUNED)
            .flatMap { trackProductSyncManager.sync(it) }
            .flatMapObservable { asset ->
                Observable.create<TrackProductDownloadProgress> { emitter ->
                    val target = File(cacheRepository.filesDirFor(isEpisode, isChapter), trackId.toString())
                    val partial = File(target.path + ".part")
                    target.parentFile?.mkdirs()
                    val request = Request.Builder().url(asset.location!!).build()
                    trackProductSyncManager.httpBuilder.build().newCall(request).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("Download of track $trackId failed: HTTP ${response.code}")
                        val body = response.body!!
                        val length = body.contentLength()
                        var read = 0L
                        var percent = -1L
                        body.byteStream().use { input ->
                            partial.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (!emitter.isDisposed) {
                                    val count = input.read(buffer)
                                    if (count < 0) break
                                    output.write(buffer, 0, count)
                                    read += count
                                    // One report per whole percent (per chunk when the length is unknown).
                                    val now = if (length > 0) read * 100 / length else read
                                    if (now != percent) {
                                        percent = now
                                        emitter.onNext(TrackProductDownloadProgress(trackId, read, length, TrackProductDownloadStatus.DOWNLOADING))
                                    }
                                }
                            }
                        }
                        if (emitter.isDisposed) {
                            partial.delete()
                            return@create
                        }
                        if (!partial.renameTo(target)) throw IOException("Could not keep the download of track $trackId")
                        emitter.onNext(TrackProductDownloadProgress(trackId, read, length, TrackProductDownloadStatus.FINISHED))
                        emitter.onComplete()
                    }
                }.subscribeOn(Schedulers.io())
            }
    }

    private fun deviceId() = userRepository.currentUser?.let { ModelUtils.deviceId(deviceRepository.uniqueId, it.devices) }

    private fun streamType(productType: ProductType?) = when (productType) {
        ProductType.PODCAST -> StreamType.Podcast
        ProductType.AUDIOBOOK -> StreamType.Audiobook
        else -> StreamType.Music
    }

    /**
     * The image of a synced product as stored with it (an album's, a playlist's, a podcast's or an
     * audiobook's); empty when it has none or is of another type (the songs list).
     */
    fun getProductImage(productType: ProductType, productId: Int): Single<List<String>> {
        val stored: Single<Any> = when (productType) {
            ProductType.ALBUM -> realmRepository.queryAlbum(productId)
            ProductType.PLAYLIST -> realmRepository.queryPlaylist(productId)
            ProductType.PODCAST -> realmRepository.queryPodcasts(listOf(productId)).map { (it as List<*>).first()!! }
            ProductType.AUDIOBOOK -> realmRepository.queryAudiobook(productId)
            else -> return Single.just(emptyList())
        }
        return stored.map { product ->
            listOfNotNull((product as? com.galraro.data.product.model.Product)?.getProductImage(cacheRepository.context)?.takeIf { it.isNotBlank() })
        }
    }

    /**
     * Keeps a synced product's image among the kept images (where MediaCacheManager.getImagePath
     * looks first) so it shows offline: Add with the kept file. A product with no tracks left
     * needs no image: Remove with its kept file, if one was kept. Remove(null) when there is no image.
     */
    fun getImageMapper(productType: ProductType, trackProductIds: List<Int?>) =
        io.reactivex.rxjava3.functions.Function<List<String>, Single<sync.download.Action>> { productImages ->
            val url = productImages.firstOrNull()
            val target = url?.let { File(cacheRepository.imagesDir, MediaCacheManager.imageFileName(it, transparent = false)) }
            when {
                url == null || target == null -> Single.just(sync.download.Action.Remove(null))
                trackProductIds.filterNotNull().isEmpty() ->
                    Single.just(sync.download.Action.Remove(target.takeIf { it.exists() }?.path))
                target.exists() -> Single.just(sync.download.Action.Add(target.path))
                else -> Single.fromCallable<sync.download.Action> {
                    val partial = File(target.path + ".part")
                    target.parentFile?.mkdirs()
                    val request = Request.Builder().url(url).build()
                    trackProductSyncManager.httpBuilder.build().newCall(request).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("Download of the $productType image failed: HTTP ${response.code}")
                        response.body!!.byteStream().use { input -> partial.outputStream().use { input.copyTo(it) } }
                    }
                    if (!partial.renameTo(target)) throw IOException("Could not keep the $productType image")
                    sync.download.Action.Add(target.path)
                }.subscribeOn(Schedulers.io())
            }
        }
}
