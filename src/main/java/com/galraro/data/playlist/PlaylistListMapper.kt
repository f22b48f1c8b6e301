/*
 * Saves one playlist or a list of them locally, chosen by mode, and passes the save result to e
 * with ItemFunction or AlbumListFunction. Mode 0 expects a single Playlist; every other mode
 * expects a List<Playlist>.
 */
package com.galraro.data.playlist

import com.galraro.data.album.AlbumListFunction
import com.galraro.data.playlist.model.Playlist
import transform.ItemFunction

class PlaylistListMapper(private val repository: PlaylistRepositoryImpl, private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(any: Any): Any {
        return when(mode) {
            0 -> (any as Playlist).let { playlist ->
                repository.realmRepository.savePlaylist(playlist).e(ItemFunction(playlist, 18))
            }
            // Mode 1 and the fallback differ only in the AlbumListFunction mode, 3 or 4.
            1 -> (any as List<Playlist>).let { playlists ->
                repository.realmRepository.savePlaylists(playlists).e(AlbumListFunction(3, playlists))
            }
            else -> (any as List<Playlist>).let { playlists ->
                repository.realmRepository.savePlaylists(playlists).e(AlbumListFunction(4, playlists))
            }
        }
    }
}
