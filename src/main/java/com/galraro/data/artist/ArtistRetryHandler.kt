/*
 * Builds the next step of an artist load for one id. Mode 0 ignores its input, refetches the
 * profile, maps it to an Artist and saves it through ArtistFollowDecrementer.apply. Other modes
 * take a Boolean and either fail with "Refresh Required" or read the stored artist.
 */
package com.galraro.data.artist

import io.reactivex.rxjava3.functions.Function

class ArtistRetryHandler(
    private val repository: ArtistRepository, 
    private val artistId: Int, 
    private val mode: Int
) : Function<Any, Any> {
    
    override fun apply(t: Any): Any {
        when(mode) {
            0 -> {
                // On error, reload the profile from the API and store it locally
                val artist = repository.metadataApi.getArtistProfile(artistId).map(ArtistProfileMapper(repository))
                return artist.flatMap(ArtistFollowDecrementer(repository))
            }
            else -> {
                if (t as Boolean) {
                    throw IllegalStateException("Refresh Required")
                } else {
                    return repository.realmRepository.getArtist(artistId)
                }
            }
        }
    }

}
