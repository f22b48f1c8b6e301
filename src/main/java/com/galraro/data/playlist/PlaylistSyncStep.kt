/*
 * Builds the steps that load one playlist by id and record whether all its tracks are cached. In
 * apply, modes 0 and 1 query or observe the stored product, mode 2 chains those through
 * PlaylistFollowUpMapper with an error fallback, and mode 4 fetches and saves the server copy.
 */
package com.galraro.data.playlist

import app.mapping.FlatMapStep
import com.galraro.data.realm.model.ProductType
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import io.reactivex.rxjava3.core.Single
import fallback.ErrorValueFunction

class PlaylistSyncStep(private val repository: PlaylistRepositoryImpl, private val playlistId: Int, private val mode: Int): io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Any>{

    override fun apply(any: Any): Any {
        return when(mode) {
            0 -> repository.realmRepository.queryProduct(playlistId, ProductType.PLAYLIST.value)
            1 -> repository.realmRepository.observeProduct(playlistId, ProductType.PLAYLIST.value)
            // The order is just(playlistId), then mode 0's query, then PlaylistFollowUpMapper mode
            // 0, then mode 1's observation. An error at any step is turned into a value by
            // ErrorValueFunction(20), so the Single does not fail.
            2 -> io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn(
                    app.single.zip.FlatMapObservable(
                        app.single.zip.FlatMapObservable(
                            app.single.zip.FlatMapObservable(Single.just<Any>(playlistId), PlaylistSyncStep(repository, playlistId, 0), 0),
                            PlaylistFollowUpMapper(repository, 0), 0),
                        PlaylistSyncStep(repository, playlistId, 1), 0),
                    ErrorValueFunction(20), null)
            4 -> app.single.zip.FlatMapObservable(repository.servicesApi.fetchPlaylist(playlistId), PlaylistFollowUpMapper(repository, 1), 0)
            else -> throw IllegalStateException("No sync step of mode $mode in this version")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(any: Any) {
        // all is true for an empty list, so a playlist with no tracks is marked downloaded, while
        // a single uncached track makes it false.
        val cached = (any as List<Track>).all { track: Track ->  repository.cacheRepository.getFileUri(track.id, false, false) != null }
        repository.realmRepository.setProductDownloaded(ProductType.PLAYLIST.value, playlistId, cached)
    }
}
