package app.interactor

import app.mapping.SearchHistoryManager
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** The search's song step (kind 0): a track becomes the album of its release. */
class InteractorTrackMapper(val owner: SearchHistoryManager, val kind: Int) : Function<Any, SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> =
        owner.albumRepository.getAlbum((value as Track).releaseId) as SingleSource<Any>
}
