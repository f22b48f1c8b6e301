/*
 * Chooses the next stage of a playlist chain by mode. Mode 0 turns a stored product into a song
 * query combined with ChainStep, and the other modes save fetched playlists locally and map the
 * save result back to the input.
 */
package com.galraro.data.playlist

import app.mapping.ChainStep
import com.galraro.data.album.ConstantListFunction
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.realm.model.roProduct

class PlaylistFollowUpMapper(private val repository: PlaylistRepositoryImpl, private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(any: Any): Any {
        return when(mode) {
            // PlaylistSyncStep mode 2 sends the queried product through this branch.
            0 -> (any as roProduct).let { product ->
                app.single.zip.DoOnSubscribeObservable(repository.realmRepository.querySongs(), ChainStep(1, product, repository), 2)
            }
            // PlaylistSyncStep mode 4 uses this branch: the playlist fetched from the server is
            // saved, and PlaylistPairFunction mode 0 passes that same playlist on.
            1 -> (any as Playlist).let { playlist ->
                repository.realmRepository.savePlaylist(playlist).map(PlaylistPairFunction(playlist, 0))
            }
            // Mode 2 and the fallback branch differ only in the ConstantListFunction mode passed on.
            2 -> (any as List<Playlist>).let { playlists ->
                repository.realmRepository.savePlaylists(playlists).map(ConstantListFunction(3, playlists))
            }
            else -> (any as List<Playlist>).let { playlists ->
                repository.realmRepository.savePlaylists(playlists).map(ConstantListFunction(4, playlists))
            }
        }

    }
}
