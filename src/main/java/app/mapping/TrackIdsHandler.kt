/*
 * Maps a list of track ids into a track query and, as a consumer, records a save-as-favourite
 * event whenever tracking is enabled.
 */
package app.mapping

import app.product.ProductRepository
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TrackIdsHandler(val owner: DownloadManager) : Function<Any, Any>, Consumer<Any> {

    override fun apply(it: Any): Any {
        // Input that is not a List throws ClassCastException.
        return (owner.realmRepository as ProductRepository).queryTracks(it as List<Int>)
   }

    override fun accept(it: Any) {
        if (owner.config.trackingEnabled)
            owner.userRepository.trackSaveAsFavouriteDone()
    }

}
