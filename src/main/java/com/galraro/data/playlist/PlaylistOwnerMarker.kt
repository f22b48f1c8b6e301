/*
 * Mode 0 sets isOwner on each playlist whose creatorId equals userId and returns the same list;
 * other modes return the list size plus userId.
 */
package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist

class PlaylistOwnerMarker(private val userId: Int?, private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(any: Any): Any {
        return when(mode) {
            0 -> (any as List<Playlist>).onEach { if (it.creatorId == userId) it.isOwner = true }
            else -> (any as List<*>).size + userId!!
        }
    }
}
