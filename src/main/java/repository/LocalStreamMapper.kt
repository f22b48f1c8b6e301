package repository

import com.galraro.data.stream.model.MediaAsset
import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Kind 12: [track]'s stream from the copy the media cache keeps at [localPath]. */
class LocalStreamMapper(private val track: Track, private val localPath: String, private val requestId: String, val kind: Int) :
    Function<Any, Single<Any>> {
    override fun apply(session: Any): Single<Any> = Single.just(MediaAsset(track.id, localPath, localPath, requestId))
}
