package app.mapping

import app.dispatch3.MultiModeDispatcher
import com.galraro.data.catalogue.model.CatalogueType
import app.product.ProductRepository
import com.galraro.data.album.model.Album
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.User
import extensions.ModelUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The app's own merged steps: [kind] picks the step, [first] and [second] hold what it works on;
 * the flag only tells this constructor apart.
 * - 12: with the download limit on, counts the stored tracks and fails with LimitReachedException
 *   when the album's tracks would pass the limit (DownloadManager, the tracks).
 * - 13: adds the album to the collection or takes it out, from the state read before
 *   (DownloadManager, the Album), and emits the new state.
 * - 15: the content pages under a key, for the user and this device (HomeDependencies, the key).
 * - 19: the lyrics of a track from the lyric source, by its lyric id, for the user's country
 *   (SyncDependencies, the lyric id), as the player's lyric view takes them.
 * - 22: the stored products' ids that the catalogue still holds (CollectionLoader, the catalogue type).
 * - 25: the recently played albums in the order of their (id, date) pairs (ProductRepositories).
 */
class FlatMapStep(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @Suppress("UNUSED_PARAMETER") flag: Boolean) :
    Function<Any, SingleSource<Any>> {

    /** Every step here is the next source of a flatMap. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        val next: Single<*> = when (kind) {
            12 -> {
                val facade = first as DownloadManager
                if (t as Boolean) {
                    (facade.realmRepository as ProductRepository).getAllProducts()
                        .map { (it as List<*>).size }
                        .doOnSuccess(DownloadLimitCheck(second as List<Track?>, facade))
                } else {
                    Single.just(0)
                }
            }
            13 -> {
                val albumRepository = (first as DownloadManager).albumRepository
                val releaseId = (second as Album).primaryRelease.id
                if (t as Boolean) {
                    albumRepository.removeFromCollection(releaseId).map { false }
                } else {
                    albumRepository.addToCollection(releaseId).map { true }
                }
            }
            15 -> {
                val dependencies = first as HomeDependencies
                val user = t as User
                dependencies.pageRepository.fetchPublicItems(second as String, user.userId,
                    ModelUtils.deviceId(dependencies.deviceRepository.uniqueId, user.devices), ChainStep.timeZoneOffsetHours())
            }
            19 -> {
                val dependencies = first as SyncDependencies
                dependencies.trackRepository.getLyricFindLyrics(second as String, (t as User).country)
                    .map(TrackMapper.NORMALIZE_LINE_BREAKS)
                    .map(MultiModeDispatcher(false, dependencies, 15))
            }
            22 -> {
                val ids = t as List<Int>
                // No ids, no request (a zip of no batches would fail).
                if (ids.isEmpty()) Single.just(ids)
                else (first as CollectionLoader).catalogueRepository.validateIds(second as CatalogueType, ids)
            }
            25 -> {
                val addDateList = t as List<Pair<Number, Number>>
                val realmRepository = (first as ProductRepositories).realmRepository as ProductRepository
                realmRepository.findAlbums(addDateList.map { it.first })
                    .map { albums -> CatalogRepositoryHub.pairProducts(albums as List<Product>, addDateList, null) }
            }
            // The other kinds belong to steps whose other parts this version lacks.
            else -> throw IllegalStateException("No step of kind $kind in this version")
        }
        return next as SingleSource<Any>
    }
}
