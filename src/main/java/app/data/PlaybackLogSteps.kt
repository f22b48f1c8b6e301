package app.data

import app.queue.PlayerSource
import app.single.zip.FlatMapObservable
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.setting.model.AudioQuality
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A play-log request followed by one of the play-log steps (Function classes that hand back the
 * next request for what the one before gave).
 */
internal fun Single<*>.flatMap(step: Function<*, *>): Single<Any> = FlatMapObservable(this, step, 0)

/**
 * Posts one play state of the product for the signed-in user's device (or keeps it while offline),
 * in the user's audio quality (the lowest when none is set).
 */
fun PlaybackUseCase.postPlayState(user: User, source: PlayerSource, product: TrackProduct, sessionId: String?,
                                  state: PlayerState, seconds: Long): Single<*> =
    streamTrack(with(this) { user.indexOfDevice() }, source, product, sessionId, state, seconds, user.audioQuality ?: AudioQuality.NORMAL)

/** The finish log's step: once the user is read, the finish state is posted at [seconds]. */
class FinishLogFunction : Function<Any, Any> {
    lateinit var useCase: PlaybackUseCase
    lateinit var source: PlayerSource
    lateinit var trackProduct: TrackProduct
    var sessionId: String? = null
    var seconds: Long = 0

    override fun apply(user: Any): Any =
        useCase.postPlayState(user as User, source, trackProduct, sessionId, PlayerState.FINISH, seconds)
}

/** After a posted play (kind 1): the state that was posted, as streamTrack's result. */
class PlaybackStateCallback(val useCase: PlaybackUseCase, val playbackState: PlaybackState, val kind: Int) : Function<Any, Any> {
    override fun apply(posted: Any): Any = playbackState
}
