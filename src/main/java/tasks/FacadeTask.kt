package tasks

import app.mapping.DownloadManager
import extensions.TrackListMapper
import io.reactivex.rxjava3.functions.Function

/**
 * A step of the album screen's download chains on its [DownloadManager]: kind 14 puts the tracks
 * that a removed album download frees beside the stored album [id], as the product sheet's album
 * removal pairs them (ProductFetchStep with TrackListMapper kind 7), for SyncCompletionHandler.
 */
class FacadeTask(val facade: DownloadManager, val id: Int, val kind: Int) : Function<Any, Any> {

    override fun apply(tracks: Any): Any =
        facade.productRepository.queryAlbum(id).map(TrackListMapper(7, tracks as List<*>))
}
