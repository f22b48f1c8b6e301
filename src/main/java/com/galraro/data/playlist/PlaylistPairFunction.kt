/*
 * Mode 0 ignores the upstream value and returns the stored playlist; other modes pair it with the
 * upstream value, which must be a List.
 */
package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist

class PlaylistPairFunction(private val playlist: Playlist, private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when(mode) {
            0 -> playlist
            else -> Pair(playlist, t as List<*>)
        }
    }
}
