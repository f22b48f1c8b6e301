/*
 * Rx Function whose kind picks how the emitted value o is combined with the captured items list:
 * merged into it, paired with it, filtered by it, or ignored. Several kinds change items in place
 * and return that same list, and the final non-null assertion turns any null result into
 * NullPointerException.
 */
package app.notification2

import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.roAudiobookReadHistory
import com.galraro.data.realm.model.roProduct
import com.galraro.data.realm.model.roProductHistory
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.user.model.User

class ListTransform(
    val kind: Int,
    val items: MutableList<Any?>?
) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                // Each audiobook takes its progress from the first history with its id, or -1, -1
                // and false with no match; the map result is dropped because items itself is
                // mutated and returned.
                val histories = o as List<roAudiobookReadHistory>
                (items!! as List<Audiobook>).map { audiobook ->
                    val history =
                        histories.find { it.audiobookId == audiobook.id }
                    audiobook.totalElapsedTime = history?.totalElapsedTime ?: -1L
                    audiobook.totalTime = history?.totalTime ?: -1L
                    audiobook.isFinished = history?.isFinished ?: false

                    audiobook
                }
                items
            }
            // These kinds ignore o and return items as is; a null items fails with
            // NullPointerException, as Rx takes no null result.
            1, 2, 3, 4, 8, 9, 10, 11, 14, 15, 17, 18, 19, 21 -> items
            5 -> {
                items!!.addAll(o as List<Any?>)
                items
            }
            7 -> {
                items to (o as Album)
            }
            // History ids come first, then items; distinct keeps first occurrences, so ids [3, 1]
            // and items [1, 2] give [3, 1, 2].
            12 ->
                (o as List<roTrackProductHistory>).map { it.trackProductId }
                    .toMutableList().also {
                        it.addAll(items!! as List<Int>)
                    }.distinct()
            16 -> {
                // Unlike kind 12, items come first and only episode ids are appended, in a new
                // list.
                val episodeIds = (o as List<roTrackProductHistory>)
                    .filter { it.isEpisode }
                    .map { it.trackProductId }
                items!!.toMutableList().also {
                    it.addAll(episodeIds)
                }.distinct()
            }
            13 -> {
                (o as roProductHistory).productId to items
            }
            // Keeps products whose productId is in items and joins their trackProductIds lists in
            // product order.
            22 -> {
                (o as List<roProduct>).filter { items!!.contains(it.productId) }
                    .map { it.trackProductIds }.flatten()
            }
            20 -> {
                items to (o as roProduct)
            }
            25 -> {
                items to (o as Album)
            }
            23 -> {
                items to (o as Playlist)
            }
            24 -> {
                // Prepends o to a copy, leaving items untouched.
                items!!.toMutableList().also {
                    it.addAll(0, o as List<Any?>)
                }.toList()
            }
            else -> {
                // Any kind not listed, such as 6, appends o as a User to items.
                items!!.add(o as User)
                items
            }
        }!!
    }
}
