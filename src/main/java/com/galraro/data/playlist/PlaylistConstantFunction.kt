/*
 * Discards the upstream value and returns the stored playlist, and every mode gives that same
 * result.
 */
package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist

class PlaylistConstantFunction(private val playlist: Playlist, private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(any: Any): Any {
        return when(mode) {
            0 -> playlist
            else -> playlist
        }
    }
}
