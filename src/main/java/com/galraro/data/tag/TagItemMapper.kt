/*
 * RxJava flatMap step that uses its mode to choose both the element type of the incoming list and
 * the realm repository save call that stores it. It then maps the save result through
 * ConstantListFunction with that same list. Modes 0, 1 and 2 are albums, audiobooks and playlists;
 * any other mode treats the value as stations.
 */
package com.galraro.data.tag

import com.galraro.data.album.ConstantListFunction
import com.galraro.data.album.model.Album
import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Stores the loaded items in the local repository, then emits the same list. */
class TagItemMapper(private val repository: TagRepository, private val mode: Int) : Function<Any, Single<*>> {

    /**
     * value must be a List, or the cast throws ClassCastException; element types are not checked
     * at the cast itself.
     */
    override fun apply(value: Any): Single<*> =
        when (mode) {
            0 -> (value as List<Album>).let {
                repository.realmRepository.saveAlbums(it)
                    .map(ConstantListFunction(8, it))
            }
            1 -> (value as List<Audiobook>).let {
                repository.realmRepository.saveAudiobooks(it)
                    .map(ConstantListFunction(9, it))
            }
            2 -> (value as List<Playlist>).let {
                repository.realmRepository.savePlaylists(it)
                    .map(ConstantListFunction(10, it))
            }
            else -> (value as List<Station>).let {
                repository.realmRepository.saveStations(it)
                    .map(ConstantListFunction(11, it))
            }
        }
}
