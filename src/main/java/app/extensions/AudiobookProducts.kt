package app.extensions

import repository.RealmRepository
import com.galraro.data.audiobook.model.Audiobook
import io.reactivex.rxjava3.core.Single

/**
 * The audiobook with the listening state kept for it on this device (finished, time listened and
 * total time); one that was never stored passes as it came, and so does any other value.
 */
fun <T : Any> Single<T>.withProductInfo(products: RealmRepository): Single<T> = map { value ->
    (value as? Audiobook)?.let { audiobook ->
        products.getAudiobook(audiobook.id)?.let { stored ->
            audiobook.isFinished = stored.isFinished
            audiobook.totalElapsedTime = stored.totalElapsedTime
            audiobook.totalTime = stored.totalTime
        }
    }
    value
}
