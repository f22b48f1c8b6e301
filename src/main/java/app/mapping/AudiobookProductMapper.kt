/*
 * Acts as one RxJava Function whose behaviour is fixed by the kind given at construction. Each
 * kind casts the incoming item to the type it expects and returns the result of a call on the
 * owner, mostly on its realm repository. Kinds 1 through 7 have their own branches. Every other
 * kind, 0 included, saves the item as audiobook chapters.
 */
package app.mapping

import com.galraro.data.album.ConstantListFunction
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.realm.model.ProductType
import com.galraro.data.realm.model.roProduct
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function
import query.RealmQueries

class AudiobookProductMapper(
    private val owner: ProductTracksRepository,
    private val kind: Int
) : Function<Any, Any> {

    /**
     * Nothing is checked before the casts, so an item of the wrong type for the chosen kind fails
     * here with ClassCastException.
     */
    override fun apply(item: Any): Any {
        when (kind) {
            1 -> return (item as roProduct).let {
                owner.realmRepository.queryTracks(it.trackProductIds)
            }
            2 -> return (item as List<Int>).let {
                owner.realmRepository.queryTracks(it)
            }
            3 -> return (item as roProduct).let { product ->
                owner.realmRepository.querySongs().map(UnsyncedTrackFilter(product, 0))
            }
            4 -> return (item as roProduct).let {
                RealmQueries.getProductAssetByUpdatedAt(
                    owner.realmRepository,
                    -22,
                    ProductType.SONGS.value,
                    System.currentTimeMillis()
                )
            }
            // The list size sets how many downloadable tracks are requested, and the same list
            // object is handed to ConstantListFunction along with the number 13.
            5 -> return (item as List<*>).let { tracks ->
                owner.getDownloadableTracks(tracks.size)
                    .map(ConstantListFunction(13, tracks))
            }
            6 -> return (item as List<Track>).let {
                owner.realmRepository.saveTracks(it)
            }
            7 -> return (item as List<*>).let { episodes ->
                owner.getDownloadableTracks(episodes.size).map(ConstantListFunction(15, episodes))
            }
            else ->  {
                val it: List<AudiobookChapter> = item as List<AudiobookChapter>
                return owner.realmRepository.saveAudiobookChapters(it)
            }
        }
    }
}
