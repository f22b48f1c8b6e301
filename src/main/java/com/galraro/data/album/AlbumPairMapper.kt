/*
 * Adapts a save result back to the captured album: mode 0 returns the album alone, other modes
 * pair it with the incoming value.
 */
package com.galraro.data.album

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album

class AlbumPairMapper(
    val album: Album,
    val mode: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when(mode) {

        0 -> album

        else -> album to t

    }

}
