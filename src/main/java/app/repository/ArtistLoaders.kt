package app.repository

import com.galraro.data.artist.ArtistRepository

/** The artist's profile by id, as the artist pages load it when they are opened with only an id. */
fun loadArtist(repository: ArtistRepository, artistId: Int) = repository.getArtist(artistId)
