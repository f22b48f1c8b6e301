/*
 * Saves an emitted artist list through the repository's realm store, then maps the save result
 * with a ListTransform that captures the same list. mode picks the transform's mode, shifted up by
 * one: 0 gives 1, 1 gives 2, and anything else gives 3.
 */
package com.galraro.data.artist

import com.galraro.data.artist.model.Artist
import app.notification2.ListTransform
import io.reactivex.rxjava3.functions.Function

class ArtistListMapper(private val repository: ArtistRepository, private val mode: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when(mode) {
            0 -> {
                val artists = t as MutableList<Artist>
                return repository.realmRepository.saveArtists(artists).map(ListTransform(1, artists as MutableList<Any?>))
            }
            1 -> {
                val artists = t as MutableList<Artist>
                return repository.realmRepository.saveArtists(artists).map(ListTransform(2, artists as MutableList<Any?>))
            }
            else -> {
                val artists = t as MutableList<Artist>
                return repository.realmRepository.saveArtists(artists).map(ListTransform(3, artists as MutableList<Any?>))
            }
        }
    }
}
