package app.callbacks

import app.data.PlaybackUseCase
import app.data.PlayerState
import app.data.postPlayState
import app.queue.PlayerSource
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/**
 * The skip log's step (kind 7): once the user is read, the skip state is posted at the position
 * held in [seconds] (already capped at the track's duration).
 */
class SkipCallback(
    val useCase: PlaybackUseCase,
    val source: PlayerSource,
    val trackProduct: TrackProduct,
    val sessionId: String?,
    val seconds: Ref.LongRef,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(user: Any): Any =
        useCase.postPlayState(user as User, source, trackProduct, sessionId, PlayerState.SKIP, seconds.element)
}
