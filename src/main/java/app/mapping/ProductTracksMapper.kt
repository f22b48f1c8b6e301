/*
 * Saves the held product locally after its tracks or chapters load, then emits the loaded list
 * unchanged. Kind 0 saves a playlist. Kind 1 records an audiobook, and other kinds record an
 * album, each with an id list and a millisecond timestamp.
 */
package app.mapping

import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.realm.model.ProductType
import io.reactivex.rxjava3.functions.Function

class ProductTracksMapper(val repository: ProductTracksRepository, val product: Product, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val tracks = t as List<*>
                return repository.realmRepository.savePlaylist(product as Playlist)
                    .map {
                        tracks
                    }
            }
            1 -> {
                val chapters = t as List<AudiobookChapter>
                // The saved ids come from the loaded chapters, so chapters with ids 4 and 7 give
                // [4, 7].
                return repository.realmRepository.saveProduct(product.id, ProductType.AUDIOBOOK.value, chapters.map { it.id }, System.currentTimeMillis())
                    .map {
                        chapters
                    }
            }
            else -> {
                val tracks = t as List<*>
                val release = product as Release
                // Unlike the audiobook branch, the ids come from the release itself; the loaded
                // tracks are only passed through.
                return repository.realmRepository.saveProduct(release.id, ProductType.ALBUM.value, release.trackIds, System.currentTimeMillis())
                    .map {
                        tracks
                    }
            }
        }

    }

}
