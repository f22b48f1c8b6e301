/*
 * Turns a loaded list into a follow-up call for the held product and then passes the original list
 * on. Kind 0 ignores its input and returns the track save itself. Kind 1 saves the audiobook as a
 * one-element list. Other kinds fetch the release's album and drop it. If the kind does not match
 * the product's real type, the product cast throws.
 */
package app.mapping

import com.galraro.data.album.model.Release
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.product.model.Product
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

class ProductSourceMapper(val repository: ProductTracksRepository, val product: Product, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (kind) {
            0 -> return repository.realmRepository.saveTrack(product as Track)
            1 -> {
                val chapters = t as List<*>
                return repository.realmRepository.saveAudiobooks(listOf(product as Audiobook))
                    .map {
                        chapters
                    }
            }
            else -> {
                val tracks = t as List<*>
                return repository.albumRepository.getAlbum((product as Release).albumId)
                    .map {
                        tracks
                    }
            }
        }
    }

}
