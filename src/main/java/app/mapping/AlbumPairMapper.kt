/*
 * Pairs the fixed album with the incoming list, and both kinds return the same pair.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album

class AlbumPairMapper(val album: Album, val kind: Int) : Function<Any, Any> {
    override fun apply(p0: Any): Any = when (kind) {
        0 -> album to p0 as List<*>
        else -> album to p0 as List<*>
    }
}
