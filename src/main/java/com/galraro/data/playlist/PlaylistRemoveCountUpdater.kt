/*
 * Counterpart of PlaylistAddCountUpdater for removals. apply saves one playlist locally and maps
 * the result back to that playlist, and accept broadcasts a playlist count update with
 * is_add_count false.
 */
package com.galraro.data.playlist

import android.content.Intent
import com.galraro.data.playlist.model.Playlist
import app.notification2.putExtras as addExtras
import extensions.broadcast
import com.galraro.data.playlist.PlaylistConstantFunction

class PlaylistRemoveCountUpdater(private val repository: PlaylistRepositoryImpl) : io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun apply(any: Any): Any {
        val playlist = any as Playlist
        // Mode 25 makes no difference, because PlaylistConstantFunction returns the playlist in
        // every mode.
        return repository.realmRepository.savePlaylist(playlist).map(PlaylistConstantFunction(playlist, 25))
    }

    override fun accept(any: Any) {
        val intent = Intent("com.galraro.android.UPDATE_COUNT_INTENT")
        intent.addExtras("update_count_type" to "PLAYLIST", "is_add_count" to false)
        repository.context.broadcast(intent)
    }
}
