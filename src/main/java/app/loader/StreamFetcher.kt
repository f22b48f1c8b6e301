package app.loader

import com.galraro.data.stream.model.MediaAsset
import okhttp3.OkHttpClient
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Wraps the stream lookup twice, once with each scheduler from ob.e_2; both schedulers are
 * null-checked before their wrapper is built.
 */
class DefaultTidalStreamFetcher(val httpBuilder: OkHttpClient.Builder) {
    var enabled: Boolean = false

    fun fetchStream(mediaAsset: MediaAsset): hb.g<*> {
        val callable = A.a_2(20, this, mediaAsset)
        val source = Ac.d_2(callable, 1)
        val unit = TimeUnit.MILLISECONDS
        val delayScheduler = ob.e_2.a
        // These checks throw at once with the given message, before any wrapper exists.
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(delayScheduler, "scheduler is null")
        val scheduled = hb.g(source, delayScheduler)
        val subscribeScheduler = ob.e_2.b
        Objects.requireNonNull(subscribeScheduler, "scheduler is null")
        return hb.g(scheduled, subscribeScheduler)
    }
}
