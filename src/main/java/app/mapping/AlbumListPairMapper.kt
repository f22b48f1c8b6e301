/*
 * Pairs the fixed album with the incoming list. Every kind gives the same (album, list) pair, and
 * an input that is not a list fails the cast.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album

class AlbumListPairMapper(val album: Album, val kind: Int) : Function<Any, Any> {
    override fun apply(p0: Any): Any = when (kind) {
        0 -> album to (p0 as List<*>)
        1 -> album to (p0 as List<*>)
        2 -> album to (p0 as List<*>)
        else -> album to p0 as List<*>
    }
}
