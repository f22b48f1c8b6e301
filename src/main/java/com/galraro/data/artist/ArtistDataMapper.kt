package com.galraro.data.artist

import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.functions.Function

/**
 * Puts a stored album beside the [tracks] read with it, the pair the album play starts from;
 * [kind] 18 is the downloads screen's play of a downloaded album.
 */
class ArtistDataMapper(private val kind: Int, private val tracks: List<*>) : Function<Any, Pair<Album, List<Track>>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(album: Any): Pair<Album, List<Track>> = Pair(album as Album, tracks as List<Track>)
}
