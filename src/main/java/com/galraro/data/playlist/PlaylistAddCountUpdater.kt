/*
 * Saves playlists to the local store inside an RxJava chain and announces a playlist count
 * increase by broadcast. apply picks its save by the mode given at construction and maps each save
 * result back to the saved playlist or list, while accept sends the intent without using its
 * argument.
 */
package com.galraro.data.playlist

import android.content.Intent
import com.galraro.data.album.ConstantListFunction
import com.galraro.data.playlist.model.Playlist
import app.notification2.putExtras as addExtras
import extensions.broadcast

class PlaylistAddCountUpdater(private val repository: PlaylistRepositoryImpl, private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun apply(any: Any): Any {
        return when(mode) {
            1 -> (any as Playlist).let { playlist -> repository.realmRepository.savePlaylist(playlist).map(PlaylistConstantFunction(playlist, 0)) }
            // Mode 2 expects a List of Playlist; every other mode casts to a single Playlist, so a
            // different input type throws ClassCastException.
            2 -> (any as List<Playlist>).let { playlists -> repository.realmRepository.savePlaylists(playlists).map(ConstantListFunction(3, playlists)) }
            else -> (any as Playlist).let { playlist -> repository.realmRepository.savePlaylist(playlist).map(PlaylistConstantFunction(playlist, 1)) }
        }
    }

    override fun accept(any: Any) {
        val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
        // is_add_count true marks an increase; PlaylistRemoveCountUpdater sends the same action
        // with false.
        intent.addExtras("update_count_type" to "PLAYLIST", "is_add_count" to true)
        repository.context.broadcast(intent)
    }
}
