package app.loader

import com.galraro.data.stream.model.MediaAsset
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves a stream's location before it plays: follows the CDN's redirects off the main thread
 * and keeps the final address on the asset.
 */
class StreamFetcher(val httpBuilder: OkHttpClient.Builder) {
    var enabled: Boolean = false

    fun sync(mediaAsset: MediaAsset): Single<MediaAsset> =
        Single.fromCallable {
            val request = Request.Builder().url(mediaAsset.location!!).head().build()
            httpBuilder.build().newCall(request).execute().use { mediaAsset.location = it.request.url.toString() }
            mediaAsset
        }.subscribeOn(Schedulers.io())
}
