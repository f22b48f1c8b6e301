package mappers

import app.mapping.PlaybackPolicy
import com.galraro.data.stream.model.MediaAsset
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 15: a resolved stream of the TV player's; a cacheable one is given the place in the media
 * cache where its file is kept.
 */
class StreamResultMapper(private val repository: PlaybackPolicy, private val cacheable: Boolean, val kind: Int) :
    Function<Any, Single<Any>> {
    override fun apply(result: Any): Single<Any> {
        val asset = result as MediaAsset
        if (cacheable) asset.cachePath = repository.cacheRepository.getPathById(asset.id, false, false)
        return Single.just(asset)
    }
}
