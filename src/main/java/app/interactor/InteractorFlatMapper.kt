package app.interactor

import app.mapping.AlbumListPairMapper
import app.mapping.SearchHistoryManager
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.request.TrackRequestType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The search's album step (kind 12): an album becomes the pair of the album and its release's audio
 * tracks, which the search presenter plays.
 */
class InteractorFlatMapper(val owner: SearchHistoryManager, val kind: Int) : Function<Any, SingleSource<Any>> {
    override fun apply(value: Any): SingleSource<Any> {
        val album = value as Album
        return (owner.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO) as Single<Any>)
            .map(AlbumListPairMapper(album, 0))
    }
}
