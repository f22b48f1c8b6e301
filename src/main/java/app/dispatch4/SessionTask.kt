package app.dispatch4

import app.data.PlaybackUseCase
import app.data.PlayerState
import app.data.postPlayState
import app.queue.PlayerSource
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function

/**
 * The play-log steps of PlaybackUseCase.logTrackPlay that post one state once the user is read:
 * kind 6 the start, kind 5 the progress after 5 seconds, kind 30 the progress after 30 seconds
 * (which then hands on the product, for the play history).
 */
class SessionTask(
    val useCase: PlaybackUseCase,
    val source: PlayerSource,
    val trackProduct: TrackProduct,
    val sessionId: String?,
    val kind: Int
) : Function<Any, Any> {

    /** The 30-second step. */
    constructor(useCase: PlaybackUseCase, source: PlayerSource, trackProduct: TrackProduct, sessionId: String?) :
        this(useCase, source, trackProduct, sessionId, 30)

    override fun apply(user: Any): Any = when (kind) {
        6 -> useCase.postPlayState(user as User, source, trackProduct, sessionId, PlayerState.START, 0)
        5 -> useCase.postPlayState(user as User, source, trackProduct, sessionId, PlayerState.PROGRESS, 5)
        else -> useCase.postPlayState(user as User, source, trackProduct, sessionId, PlayerState.PROGRESS, 30).map { trackProduct }
    }
}
