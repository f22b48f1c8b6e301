/*
 * The same save-then-emit flatMap step as the item mapper, but each branch finishes with
 * ConstantListPairFunction. The mode picks the list type and the save call: 0 albums, 1 artists, 2
 * playlists, 3 podcasts. Any other mode saves playlists again and differs from mode 2 only in the
 * first ConstantListPairFunction argument.
 */
package com.galraro.data.tag

import com.galraro.data.album.ConstantListPairFunction
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.podcast.model.Podcast
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Stores the loaded items in the local repository, then emits the same list. */
class TagPlaylistMapper(private val repository: TagRepository, private val mode: Int) :
    Function<Any, Single<*>> {

    override fun apply(value: Any): Single<*> =
        when (mode) {
            0 -> (value as List<Album>).let {
                repository.realmRepository.saveAlbums(it)
                    .map(ConstantListPairFunction(8, it))
            }
            1 -> (value as List<Artist>).let {
                repository.realmRepository.saveArtists(it)
                    .map(ConstantListPairFunction(9, it))
            }
            2 -> (value as List<Playlist>).let {
                repository.realmRepository.savePlaylists(it)
                    .map(ConstantListPairFunction(10, it))
            }
            3 -> (value as List<Podcast>).let {
                repository.realmRepository.savePodcasts(it)
                    .map(ConstantListPairFunction(11, it))
            }
            else -> (value as List<Playlist>).let {
                repository.realmRepository.savePlaylists(it)
                    .map(ConstantListPairFunction(12, it))
            }
        }
}
