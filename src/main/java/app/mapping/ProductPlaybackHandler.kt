/*
 * Maps a product into a song query whose result goes through ProductTracksMapper2 in mode 0, and,
 * as a consumer, records a download-done event when tracking is enabled.
 */
package app.mapping

import app.product.ProductRepository
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ProductPlaybackHandler(val owner: DownloadManager) : Function<Any, Any>, Consumer<Any> {

    override fun apply(it: Any): Any {
        return (owner.realmRepository as ProductRepository).querySongs().flatMap(ProductTracksMapper2((it as roProduct),0) as Function<Any, io.reactivex.rxjava3.core.Single<Any>>)
    }

    /**
     * The emitted value is ignored, and only the tracking setting decides.
     */
    override fun accept(it: Any) {
        if (owner.config.trackingEnabled)
            owner.userRepository.trackDownloadDone()
    }

}
