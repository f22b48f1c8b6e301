package app.dispatch4

import app.data.PlaybackUseCase
import app.queue.PlayerSource
import com.galraro.data.realm.model.ProductType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The step after a source's last-played date is stored (kind 20): the source's own copy is
 * stored too, so that the recently played list can show it offline.
 */
class SourceTask(val useCase: PlaybackUseCase, val source: PlayerSource, val type: String, val kind: Int) : Function<Any, Single<*>> {

    override fun apply(stored: Any): Single<*> {
        val realmRepository = useCase.realmRepository
        return when (type) {
            ProductType.STATION.value -> realmRepository.saveStations(listOf(source.sourceStation!!))
            ProductType.ARTIST.value -> realmRepository.saveArtists(listOf(source.sourceArtist!!))
            ProductType.ALBUM.value -> realmRepository.saveAlbum(source.sourceAlbum!!)
            ProductType.PLAYLIST.value -> realmRepository.savePlaylist(source.sourcePlaylist!!)
            ProductType.PODCAST.value -> realmRepository.savePodcast(source.sourcePodcast!!)
            else -> realmRepository.saveAudiobook(source.sourceAudiobook!!)
        }
    }
}
