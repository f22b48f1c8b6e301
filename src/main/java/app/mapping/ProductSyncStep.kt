/*
 * Holds one step function for a collection sync chain, choosing its behaviour by the kind fixed at
 * construction. Each branch casts its input to the expected shape, usually a list, and starts a
 * repository or fetch call. Eight branches pass a ListTransform, numbered 14 to 21, to e along
 * with the original input. Kinds 7, 10 and the fallback branch return their call's result
 * directly.
 */
package app.mapping

import app.callbacks.TextHelpers
import app.download.DownloadQuery
import app.executors2.BitmapLoader
import app.notification2.ListTransform
import app.notification2.ViewUtils
import app.query.IdListRequest
import app.product.ProductRepository as roProductRepo
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.authentication.model.AuthenticationToken
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType

class ProductSyncStep(
    val owner: CollectionLoader,
    val kind: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(v: Any): Any {
        when (kind) {
            0 -> {
                val chapters = v as List<Any?>
                // Kind 0 passes the whole list to queryAudiobooks without first pulling out ids as
                // the other branches do.
                return (owner.realmRepository as roProductRepo).queryAudiobooks(chapters)
            }
            1 -> {
                val audiobooks = v as List<Any?>
                // Ids keep the input order; an element that is not an Audiobook throws
                // ClassCastException.
                val ids = ArrayList<Int>().apply {
                    val iterator = audiobooks.iterator()
                    while (iterator.hasNext()) {
                        val audiobook = iterator.next() as Audiobook
                        add(audiobook.id)
                    }
                }
                return ViewUtils.fetchAudiobooks(IdListRequest(ids, 6))
                        .e(ListTransform(14, audiobooks))
            }
            2 -> {
                val chapters = v as List<Any?>
                val ids = ArrayList<Int>().apply {
                    val iterator = chapters.iterator()
                    while (iterator.hasNext()) {
                        val chapter = iterator.next() as AudiobookChapter
                        add(chapter.id)
                    }
                }
                return BitmapLoader.queryChapters(owner.realmRepository, ids, 2)
                        .e(ListTransform(15, chapters))
            }
            3 -> {
                val downloadedEpisodeIds = v as List<Any?>
                // Kind 3 builds its request from fixed arguments and ignores the input, which only
                // reaches ListTransform 16.
                return ViewUtils.fetchEpisodes(DownloadQuery(false, 6))
                        .e(ListTransform(16, downloadedEpisodeIds))
            }
            4 -> {
                // The second list is loaded and saved as tracks, and the first is handed on to the
                // transform. Kind 6 does the same but uses transform 19 instead of 17.
                val (first, second) = v as Pair<List<Any?>, List<Any?>>
                return CollectionLoader.loadAndSaveTracks(owner, second)
                        .e(ListTransform(17, first))
            }
            5 -> {
                val podcasts = v as List<Any?>
                val ids = ArrayList<Int>().apply {
                    val iterator = podcasts.iterator()
                    while (iterator.hasNext()) {
                        val podcast = iterator.next() as Podcast
                        add(podcast.id)
                    }
                }
                // Podcasts are looked up by their ids under the PODCAST product type; a
                // non-Podcast element throws while the ids are collected.
                return (owner.realmRepository as roProductRepo).observeProducts(ProductType.PODCAST.value, ids)
                        .e(ListTransform(18, podcasts))
            }
            6 -> {
                val (first, second) = v as Pair<List<Any?>, List<Any?>>
                return CollectionLoader.loadAndSaveTracks(owner, second)
                        .e(ListTransform(19, first))
            }
            7 -> {
                // The cast only checks the type, since the token is not used afterwards; any other
                // input throws ClassCastException.
                v as AuthenticationToken
                return com.bumptech.glide.c_2.k(owner.userRepository, true, 2)
            }
            8 -> {
                val tracks = v as List<Any?>
                // Kinds 8 and 9 both work on product id -22 with the SONGS type: 8 queries it, and
                // 9 saves it with the current time in milliseconds.
                return (owner.realmRepository as roProductRepo).queryProduct(-22, ProductType.SONGS.value)
                        .e(ListTransform(20, tracks))
            }
            9 -> {
                val tracks = v as List<Any?>
                return BitmapLoader.saveProduct(owner.realmRepository, -22, ProductType.SONGS.value, System.currentTimeMillis())
                        .e(ListTransform(21, tracks))
            }
            10 -> {
                val persisted = v as List<Any?>
                return owner.trackRepository.saveTracks(persisted)
            }
            else -> {
                // This branch handles every kind outside 0 to 10, not only 11. True authenticates
                // a freshly created device, and false returns createEmptyBean.
                val shouldAuthenticate = v as Boolean
                if (shouldAuthenticate) {
                    return owner.userRepository.authenticateDevice(
                        owner.deviceRepository.createDevice())
                }
                return TextHelpers.createEmptyBean("just(...)")
            }
        }
    }
}
