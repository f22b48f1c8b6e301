/*
 * Acts as an RxJava mapping step chosen by mode. Mode 0 resolves an ArtistProfile's content
 * through ArtistRepository.findContent and fails if none is found. Every other mode saves the
 * input artist list through the realm repository and maps the save result back to that same list.
 */
package com.galraro.data.artist

import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistProfile
import io.reactivex.rxjava3.functions.Function

class ArtistContentMapper(private val repository: ArtistRepository, private val mode: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when(mode) {
            0 -> {
                val artistProfile = t as ArtistProfile
                return ArtistRepository.findContent(repository, artistProfile.content) ?: throw IllegalStateException("content is null")
            }
            2 -> {
                val artists = t as MutableList<Artist>
                return repository.realmRepository.saveArtists(artists).map(ArtistListOperation(1, artists))
            }
            // The list operation modes are offset from this class's modes: 1 uses operation 0, 2
            // uses 1, and anything else uses 2. All three return the captured list.
            1 -> {
                val artists = t as MutableList<Artist>
                return repository.realmRepository.saveArtists(artists).map(ArtistListOperation(0, artists))
            }
            else -> {
                val artists = t as MutableList<Artist>
                return repository.realmRepository.saveArtists(artists).map(ArtistListOperation(2, artists))
            }
        }
    }
}
