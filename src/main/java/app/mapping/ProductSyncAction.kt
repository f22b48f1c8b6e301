/*
 * As a Function it filters the queried songs for a product; as a Consumer it reports a finished
 * download only when config enables download tracking.
 */
package app.mapping

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ProductSyncAction(
    val owner: DownloadManager
) : Function<Any, Any>, Consumer<Any> {

    override fun apply(o: Any): Any =
        owner.realmRepository.querySongs().map(UnsyncedTrackFilter(o as roProduct, 2))

    override fun accept(it: Any) {
        if (owner.config.downloadTrackingEnabled) {
            owner.userRepository.trackDownloadDone()
        }
    }

}
