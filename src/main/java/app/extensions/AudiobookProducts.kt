package app.extensions

import app.product.ProductRepository
import com.galraro.data.audiobook.model.Audiobook
import io.reactivex.rxjava3.core.Single

/**
 * The audiobook with the listening state kept for it on this device (finished, time listened and
 * total time); one that was never stored passes as it came.
 */
fun Single<Audiobook>.withProductInfo(products: ProductRepository): Single<Audiobook> = map { audiobook ->
    products.getAudiobook(audiobook.id)?.let { stored ->
        audiobook.isFinished = stored.isFinished
        audiobook.totalElapsedTime = stored.totalElapsedTime
        audiobook.totalTime = stored.totalTime
    }
    audiobook
}
