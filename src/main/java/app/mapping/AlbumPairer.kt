/*
 * Pairs one fixed album with the list an RxJava stream emits, returning a Kotlin Pair of the album
 * and that list, for use as a mapping step.
 */
package app.mapping

import com.galraro.data.album.model.Album

class AlbumPairer(val album: Album, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(`object`: Any): Any {
        // Every branch, including else, casts the input to List<*> and returns Pair(album, list),
        // so kind never changes the result; an input that is not a List throws ClassCastException.
        when (kind) {
            KIND_ALBUM_PREVIEW_INFO -> {
                val artists = `object` as List<*>
                return Pair(album, artists)
            }
            KIND_ALBUM_VIEW_INFO -> {
                val artists = `object` as List<*>
                return Pair(album, artists)
            }
            KIND_ALBUM_PLAYER_INFO -> {
                val artists = `object` as List<*>
                return Pair(album, artists)
            }
            KIND_CACHE_IMAGE -> {
                val artists = `object` as List<*>
                return Pair(album, artists)
            }
            else -> {
                val artists = `object` as List<*>
                return Pair(album, artists)
            }
        }
    }

    companion object {

        private const val KIND_ALBUM_PREVIEW_INFO = 0

        private const val KIND_ALBUM_PLAYER_INFO = 2

        private const val KIND_ALBUM_VIEW_INFO = 1

        private const val KIND_CACHE_IMAGE = 3
    }
}
