package app.functions

import app.mapping.SearchHistoryManager
import com.galraro.data.album.model.Album
import com.galraro.data.track.model.Track
import com.galraro.data.track.model.request.TrackRequestType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The search's song step after the album (kind 24): the track with [id] as its album's release
 * lists it. A release without that track fails with NoSuchElementException.
 */
class IdFlatMapper(val owner: SearchHistoryManager, val id: Int, val kind: Int) : Function<Any, SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> {
        val album = value as Album
        return (owner.albumRepository.getReleaseTracks(album.primaryRelease.id, TrackRequestType.AUDIO) as Single<Any>)
            .map { tracks -> (tracks as List<*>).first { (it as Track).id == id }!! }
    }
}
