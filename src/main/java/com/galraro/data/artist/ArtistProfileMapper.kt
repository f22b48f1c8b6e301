/*
 * Turns one ArtistProfile into an Artist. The id and name come from its identity, and the image
 * and translations are copied as they are. The content comes from ArtistRepository.findContent and
 * is not null-checked here, unlike mode 0 of ArtistContentMapper.
 */
package com.galraro.data.artist

import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.response.ArtistProfile
import io.reactivex.rxjava3.functions.Function

class ArtistProfileMapper(val repository: ArtistRepository): Function<Any, Any> {

    override fun apply(t: Any): Any {
        val artistProfile = t as ArtistProfile
        return Artist(
            id = artistProfile.identity.id,
            name = artistProfile.identity.name,
            image = artistProfile.image,
            translations = artistProfile.translations,
            content = ArtistRepository.findContent(repository, artistProfile.content)
        )
    }
}
