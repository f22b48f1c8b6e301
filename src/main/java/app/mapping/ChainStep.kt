package app.mapping

import app.product.ProductRepository
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.roProduct
import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.product.model.TrackProduct
import streams.StreamRepositoryImpl
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.page.model.Content
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import com.galraro.data.user.model.User
import extensions.ModelUtils
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.TimeZone

/**
 * The app's own merged steps: [kind] picks the step, [first] and [second] hold what it works on.
 * - 12: stores a downloading album's primary release as a product (DownloadManager, the Album).
 * - 13: flips following an artist from the state read before (ArtistHintChecker, the Artist) and
 *   emits the new state.
 * - 20: the content pages under a key, for the user and this device (RepositoryHub, the key).
 * - 22: a shared content page read from its JSON, its items fitted to the user (SessionDependencies3,
 *   the key).
 * - 23: a streamed asset gets the cache path its stream is written to (StreamRepositoryImpl, the
 *   TrackProduct).
 * - 24, 25: the stored products in the order of their (id, date) pairs (the owner, the pairs).
 * - 21: of the stored downloads, the products of a type in the order of the library's ids (the ids,
 *   the ProductType).
 * - 1 (a doOnSuccess step): once the stored songs are read, the stored playlist product is marked
 *   downloaded when each of its tracks has its file (the roProduct, PlaylistRepositoryImpl).
 */
class ChainStep(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function<Any, Any>, Consumer<Any> {

    override fun accept(t: Any) {
        val product = first as roProduct
        val repository = second as PlaylistRepositoryImpl
        // All of an empty list holds, so a playlist with no tracks counts as downloaded, as PlaylistSyncStep has it.
        val downloaded = product.trackProductIds.all { id -> repository.cacheRepository.getFileUri(id, false, false) != null }
        repository.realmRepository.setProductDownloaded(product.productType, product.productId, downloaded).blockingGet()
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            12 -> {
                val facade = first as DownloadManager
                val album = second as Album
                (facade.realmRepository as ProductRepository).saveProduct(
                    album.primaryRelease.id, ProductType.ALBUM.value, album.primaryRelease.trackIds, System.currentTimeMillis())
            }
            13 -> {
                val artistRepository = (first as ArtistHintChecker).artistRepository
                val artist = second as Artist
                if (t as Boolean) {
                    artistRepository.unfollowArtist(artist.id).map { false }
                } else {
                    artistRepository.followArtists(arrayListOf(artist.id)).map { true }
                }
            }
            20 -> {
                val hub = first as RepositoryHub
                val user = t as User
                hub.pageRepository.fetchPublicItems(second as String, user.userId,
                    ModelUtils.deviceId(hub.deviceRepository.uniqueId, user.devices), timeZoneOffsetHours())
            }
            22 -> {
                val dependencies = first as SessionDependencies3
                val pageRepository = dependencies.pageRepository
                pageRepository.fetchContent(second as String)
                    .map { container -> pageRepository.gson.fromJson(container.value, Content::class.java) }
                    .map(ContentItemFilter(t as User, dependencies))
            }
            23 -> {
                val product = second as TrackProduct
                (t as MediaAsset).apply {
                    cachePath = (first as StreamRepositoryImpl).cacheManager.getPathById(product.id, product is Episode, product is AudiobookChapter)
                }
            }
            24, 25 -> CatalogRepositoryHub.pairProducts(t as List<Product>, second as List<Pair<Number, Number>>, null)
            21 -> {
                val type = (second as ProductType).value
                val stored = (t as List<*>).filterIsInstance<roProduct>().filter { it.productType == type }.associateBy { it.productId }
                io.reactivex.rxjava3.core.Single.just((first as List<*>).mapNotNull { id -> stored[id] })
            }
            // Kind 19 belongs to a step whose other parts this version lacks.
            else -> throw IllegalStateException("No step of kind $kind in this version")
        }
    }

    companion object {
        /** The device's current offset from UTC in hours, as the pages API takes it (5.5 for India). */
        @JvmStatic
        fun timeZoneOffsetHours(): Double = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000.0
    }
}
