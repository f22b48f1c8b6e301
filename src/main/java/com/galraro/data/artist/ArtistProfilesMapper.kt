/*
 * Maps a list of ArtistProfile objects to Artist objects one by one, keeping their order and using
 * the same field mapping as ArtistProfileMapper. An empty input gives an empty list, and each
 * profile's content is looked up separately through ArtistRepository.findContent.
 */
package com.galraro.data.artist

import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistProfile
import io.reactivex.rxjava3.functions.Function

class ArtistProfilesMapper(private val repository: ArtistRepository) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val artistToMap = t as MutableList<ArtistProfile>
        val artists = mutableListOf<Artist>()
        for(artistProfile in artistToMap) {
            artists.add(Artist(
                    id = artistProfile.identity.id,
                    name = artistProfile.identity.name,
                    image = artistProfile.image,
                    translations = artistProfile.translations,
                    content = ArtistRepository.findContent(repository, artistProfile.content)
                    ))
        }
        return artists
    }
}
